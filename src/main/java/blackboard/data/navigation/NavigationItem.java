package blackboard.data.navigation;

/**
 * A navigation item: an entry of a menu family, stored in the navigation_item table.
 */
public class NavigationItem
{
  /**
   * What kind of component a navigation item is.
   */
  public enum ComponentType
  {
    /**
     * This is the only component type.
     */
    MENU_ITEM
  }
}
