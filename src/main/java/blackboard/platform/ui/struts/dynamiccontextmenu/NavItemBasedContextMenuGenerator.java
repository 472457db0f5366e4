package blackboard.platform.ui.struts.dynamiccontextmenu;

import blackboard.data.navigation.NavigationItem;
import blackboard.servlet.data.CaretBean;
import blackboard.servlet.data.ngui.ContextMenuItem;
import blackboard.servlet.util.NavItemControlUtil;
import blackboard.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.http.HttpServletRequest;

/**
 * This Action is responsible for handling the AJAX request for the generation of a context menu.
 *
 */
public class NavItemBasedContextMenuGenerator extends BaseContextMenuGenerator
{
  /**
   * The family id comes from the "nav_item" parameter, and only menu-item carets are loaded.
   */
  protected List<CaretBean> loadCarets(HttpServletRequest request) throws Exception
  {
    // get the nav item family id
    String navItemFamilyId = request.getParameter("nav_item");

    // load the caret beans for the supplied nav item family id and component type
    return NavItemControlUtil.loadCaretsFromFamilyAndComponentType(navItemFamilyId,
        NavigationItem.ComponentType.MENU_ITEM);
  }
  
  protected void filterCarets(HttpServletRequest request, List<CaretBean> carets)
  {
    // Handles to hide can come from a request parameter and a request attribute. When both are
    // present they are joined with a comma, so both lists apply.
    String overwriteNavItems = request.getParameter("overwriteNavItems");
    String overwriteNavItemsAttr = (String)request.getAttribute("overwriteNavItems");
    
    if(StringUtil.notEmpty(overwriteNavItemsAttr))
    {
      if(StringUtil.isEmpty(overwriteNavItems)) 
        overwriteNavItems = overwriteNavItemsAttr;
      else
        overwriteNavItems = overwriteNavItems + "," + overwriteNavItemsAttr;
    }
    
    if(StringUtil.notEmpty(overwriteNavItems))
    {
      // Handles are matched case-insensitively and are not trimmed, so "a, b" does not match "b".
      // Each handle removes only the first caret that matches it.
      for(String s : overwriteNavItems.split(","))
      {
        CaretBean matchingCaret = null;
        for(CaretBean caret : carets)
        {
          if(s.equalsIgnoreCase(caret.getInternalHandle()))
          {
            matchingCaret = caret;
            break;
          }
        }
        
        if(null != matchingCaret)
        {
          // carets is changed in place, so the caller's list loses these entries too.
          carets.remove(matchingCaret);
        }
      }
    }
  }
  
  /**
   * loads the caret beans for the nav item family id in the request and calls
   * the function to generate the context menu items.
   * 
   * @param request the HttpServletRequest object
   * @return List<List<ContextMenuItem>> list of lists of ContextMenuItems
   * @throws Exception reports the stack trace back through.
   */
  @Override
  protected List<List<ContextMenuItem>> generateContextMenu(HttpServletRequest request) throws Exception
  {
    List<CaretBean> carets = loadCarets(request);
    
    return generateContextMenu(request, carets);
  }

  /**
   * filters the supplied carets and groups them into context menu items by sub group.
   *
   * @param request the HttpServletRequest object
   * @param carets the caret beans to build the menu from
   * @return List<List<ContextMenuItem>> list of lists of ContextMenuItems
   * @throws Exception reports the stack trace back through.
   */
  protected List<List<ContextMenuItem>> generateContextMenu(HttpServletRequest request, List<CaretBean> carets)
    throws Exception
  {
    filterCarets(request, carets);
    
    // a list of sub groups for sorting the menu items
    List<String> subGroups = new ArrayList<String>();

    // a list of menu items sorted by sub group number
    List<List<ContextMenuItem>> menuListsSortedBySubGroups = new ArrayList<List<ContextMenuItem>>();

    for (CaretBean caret : carets) {
      // set the sub group to 0 if it belongs to no group
      if (StringUtil.isEmpty(caret.getSubGroup()))
        caret.setSubGroup("0");

      if (!subGroups.contains(caret.getSubGroup()))
        subGroups.add(caret.getSubGroup());
    }

    // Subgroups sort as strings, so "10" comes before "2".
    Collections.sort(subGroups);

    ListIterator<String> it = subGroups.listIterator();
    int i = -1;

    // i always equals the current list size, so add(i, ...) appends. The result has one inner list
    // per subgroup in sorted order, and items keep caret order.
    while (it.hasNext()){
      i++;
      String group = it.next();

      List<ContextMenuItem> menuListByGroup = new ArrayList<ContextMenuItem>();

      for (CaretBean caret : carets) {
        if (caret.getSubGroup().equals(group)) {
          ContextMenuItem mi = new ContextMenuItem();

          mi.setId(caret.getInternalHandle());
          mi.setTitle(caret.getTitle());
          mi.setToolTip(caret.getDescription());
          mi.setUrl(caret.getHref());

          menuListByGroup.add(mi);
        }
      }

      if (menuListByGroup.size() >= 0)
        menuListsSortedBySubGroups.add(i, menuListByGroup);
    }

    return menuListsSortedBySubGroups;
  }
}
