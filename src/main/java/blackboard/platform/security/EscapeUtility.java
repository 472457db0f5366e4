package blackboard.platform.security;

/**
 * Escapes text for safe output in HTML.
 */
public class EscapeUtility
{
  public static String escapeForHTMLAttribute(String s)
  {
    // "&" is replaced first so the entities added later are not escaped again. A null input throws
    // NullPointerException.
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        .replace("'", "&#39;");
  }
}
