package blackboard.servlet.util;

import blackboard.data.navigation.NavigationItem;
import blackboard.db.DbUtil;
import blackboard.persist.PersistenceException;
import blackboard.servlet.data.CaretBean;

import java.util.List;

/**
 * Loads navigation items for the navigation controls.
 */
public class NavItemControlUtil
{
  /**
   * The navigation items of the family and component type, in position order.
   */
  public static List<CaretBean> loadCaretsFromFamilyAndComponentType(String family,
      NavigationItem.ComponentType componentType) throws PersistenceException
  {
    // component_type is compared with the enum's name(), so stored values must be names such as
    // MENU_ITEM.
    return DbUtil.query("SELECT internal_handle, title, description, href, sub_group FROM navigation_item"
        + " WHERE family = ? AND component_type = ? ORDER BY position",
        rs -> new CaretBean(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)),
        family, componentType.name());
  }
}
