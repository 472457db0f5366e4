/*
 * Builds the string maps that context menu actions answer with: one for success, holding the menu
 * as a JSON array of arrays, and one for failure, holding the exception message. It writes either
 * map to the response as JSON.
 */
package blackboard.servlet.util;

import blackboard.servlet.data.ngui.ContextMenuItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONSerializer;

/**
 * Builds the JSON answers of the context menu actions.
 */
public class BaseContextMenuUtil
{
  public static final class Factory
  {
    public static BaseContextMenuUtil getInstance()
    {
      return new BaseContextMenuUtil();
    }
  }

  public Map<String, String> getContextMenu(List<List<ContextMenuItem>> menuLists)
  {
    Map<String, String> menuMap = new HashMap<String, String>();
    menuMap.put("success", "true");
    // The menu is serialised to a JSON string first, so the answer carries it as text, which the
    // test parses again with JSONArray.fromObject.
    menuMap.put("contextMenu", JSONSerializer.toJSON(menuLists).toString());
    return menuMap;
  }

  public Map<String, String> getExceptionMap(Exception e)
  {
    Map<String, String> menuMap = new HashMap<String, String>();
    menuMap.put("success", "false");
    // The exception's own message, which may be null; the test expects "no menu" for an exception
    // thrown with that text.
    menuMap.put("errorMessage", e.getMessage());
    return menuMap;
  }

  public void sendJson(Map<String, String> map, HttpServletResponse response) throws IOException
  {
    // The content type and encoding are set before getWriter so that the writer uses UTF-8; the
    // test reads "text/x-json;charset=UTF-8".
    response.setContentType("text/x-json");
    response.setCharacterEncoding("UTF-8");
    JSONSerializer.toJSON(map).write(response.getWriter());
  }
}
