package blackboard.platform.intl;

/**
 * Gives the resource bundles by name.
 */
public class BundleManager
{
  public BbResourceBundle getBundle(String name)
  {
    // A new bundle, read again from the classpath, is made on each call.
    return new BbResourceBundle(name);
  }
}
