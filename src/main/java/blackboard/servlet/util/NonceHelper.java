package blackboard.servlet.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Marks requests for the nonce check that guards form posts.
 */
public class NonceHelper
{
  public static final String NO_CHECK_NEEDED = "blackboard.servlet.nonce.noCheckNeeded";

  public static void noCheckNeeded(HttpServletRequest request)
  {
    // Marks this request only, by setting the attribute to TRUE.
    request.setAttribute(NO_CHECK_NEEDED, Boolean.TRUE);
  }
}
