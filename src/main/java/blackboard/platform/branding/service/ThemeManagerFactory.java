package blackboard.platform.branding.service;

/**
 * Gives the theme manager.
 */
public class ThemeManagerFactory
{
  public static ThemeManager getInstance()
  {
    // A new manager is made on each call; managers hold no state.
    return new ThemeManager();
  }
}
