/*
 * Looks up a course's theme colours by the course's theme id.
 */
package blackboard.platform.course;

import blackboard.data.course.Course;
import blackboard.data.course.CourseTheme;
import blackboard.db.DbUtil;
import blackboard.persist.PersistenceException;

/**
 * Loads course themes.
 */
public class CourseThemeManager
{
  public static final class Factory
  {
    public static CourseThemeManager getInstance()
    {
      return new CourseThemeManager();
    }
  }

  public CourseTheme getThemeForCourse(Course course) throws PersistenceException
  {
    // Throws KeyNotFoundException when the id matches no row; the foreground colour is read first
    // to match CourseTheme's constructor.
    return DbUtil.queryOne("SELECT nav_color_fg, nav_color_bg FROM course_theme WHERE pk1 = ?",
        rs -> new CourseTheme(rs.getString(1), rs.getString(2)), course.getCourseThemeId());
  }
}
