package blackboard.platform.context;

/**
 * Gives the context manager.
 */
public class ContextManagerFactory
{
  public static ContextManager getInstance()
  {
    // A new manager is made on each call, but all of them read the same per-thread context.
    return new ContextManager();
  }
}
