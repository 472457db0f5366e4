/*
 * Runs the navigation-item context menu generator and a failing generator against mock requests
 * and reads back the JSON they write. The seeded rows vary family, component type, sub group and
 * position, so the expected menu shows which rows are kept and how they are grouped and ordered.
 */
package blackboard.platform.ui.struts.dynamiccontextmenu;

import static org.junit.Assert.assertEquals;

import blackboard.db.DbUtil;
import blackboard.servlet.data.ngui.ContextMenuItem;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class NavItemBasedContextMenuGeneratorTest
{
  @Test
  public void answersTheFamilysMenuItemsBySubGroup() throws Exception
  {
    // Values read as handle, family, component type, title, description, href, sub group and
    // position; g is in another family and h is a TAB, so neither is one of fam's menu items.
    DbUtil.update("INSERT INTO navigation_item VALUES ('a', 'fam', 'MENU_ITEM', 'A', 'about a', '/a', '2', 1),"
        + " ('b', 'fam', 'MENU_ITEM', 'B', null, '/b', null, 2), ('c', 'fam', 'MENU_ITEM', 'C', null, '/c', '2', 3),"
        + " ('d', 'fam', 'MENU_ITEM', 'D', null, '/d', '0', 4), ('e', 'fam', 'MENU_ITEM', 'E', null, '/e', '0', 5),"
        + " ('f', 'fam', 'MENU_ITEM', 'F', null, '/f', '0', 6), ('g', 'other', 'MENU_ITEM', 'G', null, '/g', '0', 7),"
        + " ('h', 'fam', 'TAB', 'H', null, '/h', '0', 8)");
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setParameter("nav_item", "fam");
    // The parameter names D and the attribute names f; d and f are the two fam menu items missing
    // from the expected menu, while e, with the same sub group, stays.
    request.setParameter("overwriteNavItems", "D");
    request.setAttribute("overwriteNavItems", "f");

    JSONObject answer = execute(new NavItemBasedContextMenuGenerator(), request);
    assertEquals("true", answer.getString("success"));
    JSONArray menu = JSONArray.fromObject(answer.getString("contextMenu"));
    // The regex cuts each item object down to its quoted id, which works because id is the first
    // key. b has no sub group yet sits with e under "0"; the "0" group comes before the "2" group,
    // each in position order.
    assertEquals("[[\"b\",\"e\"],[\"a\",\"c\"]]", JSONArray.fromObject(menu.toString().replaceAll(
        "\\{\"id\":(\"\\w\")[^}]*\\}", "$1")).toString());
    // a's description becomes its toolTip and its href its url.
    assertEquals(JSONObject.fromObject("{id:'a',title:'A',toolTip:'about a',url:'/a'}"),
        menu.getJSONArray(1).getJSONObject(0));

    // Without nav_item the answer still succeeds, with an empty JSON array as the menu.
    assertEquals("[]", execute(new NavItemBasedContextMenuGenerator(), new MockHttpServletRequest())
        .getString("contextMenu"));
  }

  @Test
  public void answersTheFailure() throws Exception
  {
    // The generator throws from generateContextMenu, and the expected answer has the same shape as
    // the exception map that BaseContextMenuUtil builds from the message.
    BaseContextMenuGenerator failing = new BaseContextMenuGenerator()
    {
      @Override
      protected List<List<ContextMenuItem>> generateContextMenu(HttpServletRequest request) throws Exception
      {
        throw new Exception("no menu");
      }
    };
    assertEquals(JSONObject.fromObject("{success:'false',errorMessage:'no menu'}"),
        execute(failing, new MockHttpServletRequest()));
  }

  private static JSONObject execute(BaseContextMenuGenerator action, MockHttpServletRequest request)
      throws Exception
  {
    MockHttpServletResponse response = new MockHttpServletResponse();
    action.execute(null, null, request, response);
    // The type and UTF-8 encoding of a JSON answer, as BaseContextMenuUtil.sendJson sets them.
    assertEquals("text/x-json;charset=UTF-8", response.getContentType());
    return JSONObject.fromObject(response.getContentAsString());
  }
}
