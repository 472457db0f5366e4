/*
 * Immutable pair of menu text and background colours, loaded by CourseThemeManager from a
 * course_theme row.
 */
package blackboard.data.course;

import blackboard.persist.DataType;

/**
 * A course theme's menu colours.
 */
public class CourseTheme
{
  public static final DataType DATA_TYPE = new DataType("course_theme");

  private final String _navColorFg;
  private final String _navColorBg;

  /**
   * The foreground colour comes first, matching the order of the query's columns.
   */
  public CourseTheme(String navColorFg, String navColorBg)
  {
    _navColorFg = navColorFg;
    _navColorBg = navColorBg;
  }

  public String getNavColorFg()
  {
    return _navColorFg;
  }

  public String getNavColorBg()
  {
    return _navColorBg;
  }
}
