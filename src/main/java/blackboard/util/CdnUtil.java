package blackboard.util;

/**
 * Points local resource URLs at the content delivery network that the bb.cdn.url setting names.
 */
public class CdnUtil
{
  /**
   * The URL prefixed with bb.cdn.url where that is set and the URL starts with "/" and is not
   * prefixed yet; else the URL.
   */
  public static String getCdnURL(String url)
  {
    String cdn = System.getProperty("bb.cdn.url");
    // The startsWith(cdn) check stops a second call from adding the prefix twice. Null, relative
    // and absolute URLs come back unchanged.
    return StringUtil.notEmpty(cdn) && url != null && url.startsWith("/")
        && !url.startsWith(cdn) ? cdn + url : url;
  }
}
