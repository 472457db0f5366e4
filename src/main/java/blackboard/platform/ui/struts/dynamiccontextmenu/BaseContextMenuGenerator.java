package blackboard.platform.ui.struts.dynamiccontextmenu;

import blackboard.servlet.data.ngui.ContextMenuItem;
import blackboard.servlet.util.BaseContextMenuUtil;
import blackboard.servlet.util.NonceHelper;
import blackboard.struts.LegacySecureAction;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action is responsible for handling the AJAX request for the generation of a context menu.
 *
 */
public abstract class BaseContextMenuGenerator extends LegacySecureAction {
  /**
   * Manages the execution for the generation of the context menu. It creates and sends a JSON String
   * that the client can deserialize.
   *
   * @param mapping  standard action mapping as defined in the struts-config.xml file
   * @param form     action form representing this Action's FormBean object if any.
   * @param request  the HttpServletRequest object
   * @param response the HttpServletResponse object
   * @return null; the JSON String is written directly to the response
   * @throws Exception if any exceptions are thrown during the processing Of the request.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                               HttpServletResponse response) throws Exception
  {
    // This request is exempt from the nonce check.
    NonceHelper.noCheckNeeded(request);
    BaseContextMenuUtil baseContextMenuUtil = BaseContextMenuUtil.Factory.getInstance();
    List<List<ContextMenuItem>> menuLists = null;
    Map<String, String> menuMap = null; // map sent back to the client as JSON

    // Failures from the subclass or from building the map become an exception map, so the client
    // always receives JSON.
    try {
      menuLists = generateContextMenu(request);
      menuMap = baseContextMenuUtil.getContextMenu(menuLists);
    } catch (Exception e) {
      menuMap = baseContextMenuUtil.getExceptionMap(e);
    }
    baseContextMenuUtil.sendJson(menuMap, response);

    // A null forward means the response is already written and no view is rendered.
    return null;
  }

  /**
   * Generates the context menu items. Implemented by a handling class.
   *
   * @param request the HttpServletRequest object
   * @return List<List<ContextMenuItem>> list of lists of ContextMenuItems
   * @throws Exception reports the stack trace back through.
   */
  protected abstract List<List<ContextMenuItem>> generateContextMenu(HttpServletRequest request) throws Exception;
}
