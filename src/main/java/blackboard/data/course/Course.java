/*
 * Mutable bean holding a course's identity and menu design: navigation style, menu colours, and
 * the ids of its button style and course theme. CourseThemeManager uses its course-theme id as the
 * key when it loads the theme colours.
 */
package blackboard.data.course;

import blackboard.data.Identifiable;
import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * A course, with the design of its menu.
 */
public class Course implements Identifiable
{
  public static final DataType DATA_TYPE = new DataType("course");

  /**
   * How the course menu shows its entries.
   */
  public enum NavStyle
  {
    BUTTON, TEXT;

    /**
     * The name of the style in form fields.
     */
    public String toFieldName()
    {
      // Gives the lower-cased constant name, e.g. BUTTON gives "button" and TEXT gives "text".
      return name().toLowerCase();
    }
  }

  private Id _id;
  private String _title;
  private String _courseId;
  private NavStyle _navStyle;
  private String _navColorBg;
  private String _navColorFg;
  /**
   * Id of the chosen button style; null until it is set.
   */
  private Id _buttonStyleId;
  /**
   * CourseThemeManager.getThemeForCourse binds this value as the course_theme pk1 to look up.
   */
  private Id _courseThemeId;

  /**
   * Implementing Identifiable lets NodeManagerUtil match node associations against this id.
   */
  @Override
  public Id getId()
  {
    return _id;
  }

  public void setId(Id id)
  {
    _id = id;
  }

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public String getCourseId()
  {
    return _courseId;
  }

  public void setCourseId(String courseId)
  {
    _courseId = courseId;
  }

  public NavStyle getNavStyle()
  {
    return _navStyle;
  }

  public void setNavStyle(NavStyle navStyle)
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

  public Id getCourseThemeId()
  {
    return _courseThemeId;
  }

  public void setCourseThemeId(Id courseThemeId)
  {
    _courseThemeId = courseThemeId;
  }
}
