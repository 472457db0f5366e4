package blackboard.platform.intl;

/**
 * Gives the bundle manager.
 */
public class BundleManagerFactory
{
  public static BundleManager getInstance()
  {
    // A new manager is made on each call; managers hold no state.
    return new BundleManager();
  }
}
