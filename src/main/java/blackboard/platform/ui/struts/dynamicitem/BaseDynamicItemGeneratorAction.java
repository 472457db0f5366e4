package blackboard.platform.ui.struts.dynamicitem;

import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManagerFactory;
import blackboard.platform.log.LogServiceFactory;
import blackboard.platform.security.EscapeUtility;
import blackboard.platform.ui.exception.GenericMessageKeyException;
import blackboard.servlet.util.NonceHelper;
import blackboard.struts.LegacySecureAction;
import blackboard.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSON;
import net.sf.json.JSONSerializer;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base class for actions that have custom logic for more dynamic tag types based on
 * a particular taglib, such as dynamic navigation and tabs
 */
public abstract class BaseDynamicItemGeneratorAction extends LegacySecureAction
{
  /**
   * This always writes a JSON map with "success" plus either "itemContents" or "errorMessage". It
   * returns null because the response is already written.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception
  {
    NonceHelper.noCheckNeeded(request);
    
    // message to return back to client for JS processing
    Map<String, String> resultMap = new HashMap<String, String>();
    
    try 
    {
      String itemContents = generateItem(request, response); // Handle by subclass
      resultMap.put("success", "true");
      resultMap.put("itemContents", itemContents);
    }
    catch (GenericMessageKeyException e)
    {
      resultMap.put("success", "false");
      resultMap.put("errorMessage", e.getLocalizedMessage());
    }
    catch (Exception e) 
    {
      LogServiceFactory.getInstance().logError("Unexpected error generating dynamic items", e);
      BbResourceBundle ngTagsBundle =
          BundleManagerFactory.getInstance().getBundle("ng_tags");
      resultMap.put("success", "false");
      resultMap.put("errorMessage", ngTagsBundle.getString("dynamicitem.error.unknown"));
    }
    
    // create a json object to send back
    response.setContentType("text/x-json");
    // UTF-8 is set before the writer is obtained, so localized messages and markup are encoded
    // correctly.
    response.setCharacterEncoding("UTF-8");
    JSON json = JSONSerializer.toJSON(resultMap);
    json.write(response.getWriter());
    
    return null;
  }
  
  /**
   * Generates the item for the context to display HTML markup for each dynamic tag item
   * @param request request
   * @param response response
   * @return HTML markup for the items
   * @throws GenericMessageKeyException indicates failure generating items that translates to an i18n 
   *         message relayed back to the caller
   * @throws Exception indicates a failure
   */
  public abstract String generateItem(HttpServletRequest request, HttpServletResponse response) 
      throws GenericMessageKeyException, Exception;
  
  
  /**
   * check to see if the user wants to open new window by clicking on tab.
   * @param request
   * @return true if page loads in new window
   */ 
  protected final boolean isNavigationFromPopup(HttpServletRequest request)
  {
      // Both parameters must parse as true, ignoring case. A missing parameter counts as false.
      return Boolean.parseBoolean(request.getParameter("newWindow")) 
                  && Boolean.parseBoolean(request.getParameter("openInParentWindow"));
  }

  /**
   * get onclick string
   * @param href 
   * @return onclick string  
   */
  protected final String getOnClickForNavigationFromPopup(String href)
  {
      // A null or empty href is returned unchanged, so callers add no onclick attribute.
      if (StringUtil.isEmpty(href))
          return href;

      // The result starts with a space so it can be appended after other attributes in a tag. The
      // whole script, href included, is escaped as one HTML attribute value.
      StringBuilder buf = new StringBuilder();
      buf.append(" onclick=\"");
      buf.append(EscapeUtility.escapeForHTMLAttribute("globalNavigation.openFullPageFromIframe(window.opener,'"));
      buf.append(EscapeUtility.escapeForHTMLAttribute(href));
      buf.append(EscapeUtility.escapeForHTMLAttribute("');return false;"));
      buf.append("\"");

      return buf.toString();
  }
}
