package blackboard.util;

import blackboard.platform.branding.common.ThemeMenuColorBean;

import java.io.File;
import java.io.IOException;

/**
 * Course theme helpers.
 */
public class CourseThemeUtil
{
  /**
   * Whether course themes are on: the bb.coursetheme.enabled setting.
   */
  public static boolean isCourseThemeSysEnabled()
  {
    // True only when the system property equals "true", ignoring case. An unset property means
    // off.
    return Boolean.getBoolean("bb.coursetheme.enabled");
  }

  /**
   * The course menu colours of the CSS file, rgb turned to hex; null where it has none.
   */
  public static ThemeMenuColorBean getSysThemeMenuColors(String cssFilePath) throws IOException
  {
    // A missing file or a missing courseMenu rule gives null, not an exception. parseCSS drops the
    // leading '#' or '.', so either selector matches.
    String style = new File(cssFilePath).exists() ? CssUtil.parseCSS(cssFilePath).get("courseMenu") : null;
    if (style == null)
    {
      return null;
    }
    String textColor = CssUtil.getCssPropertyValueFromString(style, CssUtil.getCssPropertyPattern("color"));
    String bgColor = CssUtil.getCssPropertyValueFromString(style, CssUtil.getCssPropertyPattern("background-color"));
    // Both colours must be present, or no bean is made.
    if (textColor == null || bgColor == null)
    {
      return null;
    }
    return new ThemeMenuColorBean(null, CssUtil.parseRGB2Hex(textColor), CssUtil.parseRGB2Hex(bgColor));
  }
}
