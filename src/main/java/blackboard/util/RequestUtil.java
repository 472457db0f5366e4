package blackboard.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Request parameter helpers.
 */
public class RequestUtil
{
  /**
   * The parameter's value, or defaultValue where it is absent or empty.
   */
  public static String getStringParameter(HttpServletRequest request, String name, String defaultValue)
  {
    String value = request.getParameter(name);
    // An empty string counts as absent; a whitespace-only value comes back as given.
    return StringUtil.isEmpty(value) ? defaultValue : value;
  }
}
