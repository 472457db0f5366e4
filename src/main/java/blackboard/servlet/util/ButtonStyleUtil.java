package blackboard.servlet.util;

import blackboard.data.course.ButtonStyle;

/**
 * Button style helpers.
 */
public class ButtonStyleUtil
{
  /**
   * The URL of the style's button image: /images/ci/cnavbtns/<type>/<name>/<shape>/blank.png.
   */
  public static String getButtonUrl(ButtonStyle style)
  {
    // Type and shape add their path components, and the name goes in as it is.
    return "/images/ci/cnavbtns/" + style.getType().getPathComponent() + "/" + style.getName() + "/"
        + style.getShape().getPathComponent() + "/blank.png";
  }
}
