package blackboard.struts;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;

/**
 * Base of the actions that guard against cross-site request forgery.
 */
public abstract class LegacySecureAction extends Action
{
  /**
   * Throws SecurityException unless the request parameter paramName equals the session id that the
   * request's cookie carried.
   */
  protected void checkCookieXSRFSecurity(ActionForm form, HttpServletRequest request, String paramName)
  {
    String sessionId = request.getRequestedSessionId();
    // Fails when there is no requested session id, when the id came from the URL rather than a
    // cookie, or when the parameter differs.
    if (sessionId == null || !request.isRequestedSessionIdFromCookie()
        || !sessionId.equals(request.getParameter(paramName)))
    {
      throw new SecurityException("The request's " + paramName + " does not match its session cookie");
    }
  }
}
