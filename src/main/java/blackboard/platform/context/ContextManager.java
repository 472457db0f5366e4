package blackboard.platform.context;

/**
 * Holds the context of the request that the current thread serves. Setting it is where the
 * signed-in user comes in: it stands in for the sign-in service, which is not part of this layer.
 */
public class ContextManager
{
  /**
   * The holder is static, so every manager shares it. Each thread starts with a context of no user
   * and keeps what is set until it is set again.
   */
  private static final ThreadLocal<Context> CONTEXT = ThreadLocal.withInitial(() -> new Context(null));

  public Context getContext()
  {
    return CONTEXT.get();
  }

  public void setContext(Context context)
  {
    CONTEXT.set(context);
  }
}
