package blackboard.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads rules and colours out of CSS files, and keeps values found in a file for later reads of it.
 */
public class CssUtil
{
  /**
   * Values are cached per file path, shared across threads and kept for the life of the process.
   */
  private static final Map<String, Map<String, String>> CACHE = new ConcurrentHashMap<String, Map<String, String>>();
  /**
   * Group 1 is the selector list, group 2 the declarations between the braces.
   */
  private static final Pattern RULE = Pattern.compile("([^{}]+)\\{([^}]*)\\}");
  private static final Pattern RGB = Pattern.compile("rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)");

  /**
   * Matches "property: value" and holds the value, but not a longer property that ends in it.
   */
  public static Pattern getCssPropertyPattern(String property)
  {
    // The lookbehind keeps "color" from matching inside "background-color". The value runs up to
    // the next ';'.
    return Pattern.compile("(?<![\\w-])" + Pattern.quote(property) + "\\s*:\\s*([^;]+)");
  }

  public static String getCssPropertyValueFromString(String style, Pattern pattern)
  {
    Matcher m = pattern.matcher(style);
    return m.find() ? m.group(1).trim() : null;
  }

  public static String getCssMapPropertyCacheName(String selector, String property)
  {
    // For example, ("courseMenu", "color") gives "courseMenu|color".
    return selector + "|" + property;
  }

  /**
   * Maps each rule's selector, its leading '#' or '.' dropped, to its declarations, plus the values
   * cached for the file.
   */
  public static Map<String, String> parseCSS(String filePath) throws IOException
  {
    // Comments are removed first, so braces inside them cannot form rules.
    String css = new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8)
        .replaceAll("(?s)/\\*.*?\\*/", "");
    Map<String, String> rules = new HashMap<String, String>();
    Matcher m = RULE.matcher(css);
    while (m.find())
    {
      for (String selector : m.group(1).split(","))
      {
        // "#a, .b" gives the keys a and b. A selector found in several rules keeps the last rule's
        // declarations.
        rules.put(selector.trim().replaceFirst("^[#.]", ""), m.group(2).trim());
      }
    }
    // Cached values are added last, so they override a rule with the same key.
    rules.putAll(CACHE.getOrDefault(filePath, new HashMap<String, String>()));
    return rules;
  }

  public static void cacheCssPropertyValue(String filePath, String cacheName, String value)
  {
    // ConcurrentHashMap rejects null values, so a null value is not cached.
    if (value != null)
    {
      CACHE.computeIfAbsent(filePath, f -> new ConcurrentHashMap<String, String>()).put(cacheName, value);
    }
  }

  /**
   * "rgb(r, g, b)" as "#rrggbb"; anything else unchanged.
   */
  public static String parseRGB2Hex(String color)
  {
    Matcher m = color == null ? null : RGB.matcher(color.trim());
    if (m == null || !m.matches())
    {
      return color;
    }
    // For example, "rgb(255, 0, 16)" gives "#ff0010".
    return String.format("#%02x%02x%02x", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
        Integer.parseInt(m.group(3)));
  }

  /**
   * The colour with a leading "#", three hex digits widened to six.
   */
  public static String normalizeHexColor(String color)
  {
    if (StringUtil.isEmpty(color))
    {
      return color;
    }
    String hex = color.startsWith("#") ? color.substring(1) : color;
    // "#abc" and "abc" both give "#aabbcc". Other lengths only gain the "#".
    if (hex.length() == 3)
    {
      hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
    }
    return "#" + hex;
  }
}
