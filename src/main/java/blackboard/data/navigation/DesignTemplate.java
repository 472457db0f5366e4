/*
 * Mutable holder for a menu design: navigation style, background and foreground colours, and a
 * button style id. These are the same menu fields that Course carries.
 */
package blackboard.data.navigation;

import blackboard.data.course.Course;
import blackboard.persist.Id;

/**
 * A menu design that new courses and organizations take.
 */
public class DesignTemplate
{
  /**
   * Uses Course's NavStyle enum, so templates and courses share one set of styles.
   */
  private Course.NavStyle _navStyle;
  private String _navColorBg;
  private String _navColorFg;
  private Id _buttonStyleId;

  public Course.NavStyle getNavStyle()
  {
    return _navStyle;
  }

  public void setNavStyle(Course.NavStyle navStyle)
  {
    _navStyle = navStyle;
  }

  public String getNavColorBg()
  {
    return _navColorBg;
  }

  public void setNavColorBg(String navColorBg)
  {
    _navColorBg = navColorBg;
  }

  public String getNavColorFg()
  {
    return _navColorFg;
  }

  public void setNavColorFg(String navColorFg)
  {
    _navColorFg = navColorFg;
  }

  public Id getButtonStyleId()
  {
    return _buttonStyleId;
  }

  public void setButtonStyleId(Id buttonStyleId)
  {
    _buttonStyleId = buttonStyleId;
  }
}
