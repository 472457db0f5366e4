/*
 * Tests for MenuDesignActionHelper and BaseMenuDesignForm, backed by theme CSS files in a
 * temporary directory named through bb.themes.dir and by theme, branding and button_style rows.
 * The style test calls setMenuStyle three times, reading form fields and request attributes after
 * each: for a course, for the same course with a course theme enabled, and for a design template.
 * The form test checks how a button image URL is rewritten and split into type, style name, shape
 * and style id. It also checks that malformed URLs are refused without changing the form.
 */
package blackboard.platform.ui.struts.menudesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import blackboard.data.course.ButtonStyle;
import blackboard.data.course.Course;
import blackboard.data.course.CourseTheme;
import blackboard.data.navigation.DesignTemplate;
import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.platform.branding.common.ThemeMenuColorBean;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MenuDesignActionHelperTest
{
  /**
   * Image path of button style c02, solid and rectangular, which the course case below expects.
   */
  private static final String C02 = "/images/ci/cnavbtns/solid/c02/rectangular/blank.png";

  @BeforeClass
  public static void insertThemesAndButtons() throws Exception
  {
    File themes = Files.createTempDirectory("themes").toFile();
    // Set before any file is written or helper called, since the theme CSS is read from this
    // directory.
    System.setProperty("bb.themes.dir", themes.getPath());
    // Sky writes its background as rgb(0, 51, 102); the themes list expects #003366, so colours
    // are normalized to hex.
    css(themes, "default/sky/theme.css", "#courseMenu { color: #fff; background-color: rgb(0, 51, 102) }");
    css(themes, "custom/sea/theme.css", "#courseMenu { color: #fff; background-color: #003366 }");
    // Sea spreads its rules over more files: theme1 has no course menu rule, while theme2 sets one
    // through a grouped selector. The themes list expects theme2's red and #123456 instead of the
    // values in theme.css.
    css(themes, "custom/sea/theme1.css", "body { color: blue }");
    css(themes, "custom/sea/theme2.css", "a, .courseMenu { background-color: #123456; color: red }");
    DbUtil.update("INSERT INTO theme VALUES (61, 'sky', 'Sky', TRUE), (62, 'sea', 'Sea', FALSE)");
    DbUtil.update("INSERT INTO branding VALUES (61, NULL, 61)");
    // Two button styles; the template case picks 602 by id and gets the c05 image path.
    DbUtil.update("INSERT INTO button_style VALUES (601, 'c02', 'solid', 'rectangular', '#000', 'Classic'),"
        + " (602, 'c05', 'solid', 'rectangular', '#fff', 'Modern')");
  }

  @Test
  public void setsTheMenuStyleOfACourseAndOfATemplate() throws Exception
  {
    Course course = new Course();
    course.setTitle("Biology");
    course.setCourseId("BIO101");
    course.setNavStyle(Course.NavStyle.TEXT);
    MockHttpServletRequest request = new MockHttpServletRequest();
    BaseMenuDesignForm form = new BaseMenuDesignForm();
    // A TEXT-style course without a course theme takes its colours from the theme CSS and still
    // gets a button image URL.
    MenuDesignActionHelper.setMenuStyle(request, form, course);
    assertEquals("text #fff #003366 " + C02, form.getMenuNavStyle() + " " + form.getNavTextColor() + " "
        + form.getNavBgColor() + " " + form.getButtonImgUrl());
    assertEquals("Biology (BIO101)", request.getAttribute("menuTitle"));
    assertEquals(2, ((List<?>) request.getAttribute("buttons")).size());
    // Blank values stand where no colour is set; #000000 is style c02's #000 written out in six
    // digits.
    assertEquals("#buttonViewCourseMenu {\n  background-color: ;\n  color: #000000;\n  background-image: url(" + C02
        + ");\n}\n#textViewCourseMenu {\n  background-color: ;\n  color: ;\n}\n", request.getAttribute("customCourseMenuCss"));
    assertSame(form, request.getAttribute("menuDesignForm"));
    // The themes list appears only in the template case.
    assertNull(request.getAttribute("themes"));

    DbUtil.update("INSERT INTO course_theme VALUES (63, '#111111', '#222222')");
    course.setCourseThemeId(new Id(CourseTheme.DATA_TYPE, 63));
    // With a linked course theme and this property set, the course theme's colours replace the CSS
    // ones; finally clears the property for later tests.
    System.setProperty("bb.coursetheme.enabled", "true");
    try
    {
      MenuDesignActionHelper.setMenuStyle(request, form, course);
    }
    finally
    {
      System.clearProperty("bb.coursetheme.enabled");
    }
    assertEquals("#111111 #222222", form.getNavTextColor() + " " + form.getNavBgColor());

    DesignTemplate template = new DesignTemplate();
    template.setNavStyle(Course.NavStyle.BUTTON);
    template.setNavColorBg("abc");
    template.setButtonStyleId(new Id(ButtonStyle.DATA_TYPE, 602));
    // For a template the title is a fixed placeholder, the short colour abc is expanded to
    // #aabbcc, and the themes list is filled.
    MenuDesignActionHelper.setMenuStyle(request, form, true, template);
    assertEquals("button /images/ci/cnavbtns/solid/c05/rectangular/blank.png", form.getMenuNavStyle() + " "
        + form.getButtonImgUrl());
    assertEquals("Organization Name (Organization ID)", request.getAttribute("menuTitle"));
    assertTrue(((String) request.getAttribute("customCourseMenuCss")).contains("background-color: #aabbcc;"));
    // Each theme is reported by display name, with menu colours parsed from its files.
    assertEquals("[Sky #fff #003366, Sea red #123456]", ((List<?>) request.getAttribute("themes")).stream()
        .map(t -> ((ThemeMenuColorBean) t).getName() + " " + ((ThemeMenuColorBean) t).getTextColor() + " "
            + ((ThemeMenuColorBean) t).getBgColor()).collect(Collectors.toList()).toString());
  }

  @Test
  public void parsesTheButtonUrlOfTheForm() throws Exception
  {
    BaseMenuDesignForm form = new BaseMenuDesignForm();
    // The host of the given URL is replaced by this value while the path is kept; finally clears
    // the property.
    System.setProperty("bb.cdn.url", "//cdn.test");
    try
    {
      form.setButtonImgUrl("https://old.test/images/ci/cnavbtns/solid/c05/rectangular/blank.png");
      assertEquals("//cdn.test/images/ci/cnavbtns/solid/c05/rectangular/blank.png", form.getButtonImgUrl());
    }
    finally
    {
      System.clearProperty("bb.cdn.url");
    }
    // The segments after cnavbtns give type, style name and shape, and style name c05 resolves to
    // button_style row 602.
    assertEquals("solid c05 rectangular 602", form.getButtonType() + " " + form.getButtonStyleName() + " "
        + form.getButtonShape() + " " + form.getButtonStyleId().toExternalString());

    // Each rejected URL must leave this previous value in place.
    String kept = form.getButtonImgUrl();
    // Rejected cases: null, a path outside cnavbtns, a missing segment, an empty segment, a
    // missing file name, a space inside a segment, and text after the file name.
    for (String url : new String[] { null, "/images/c02/blank.png", "/images/ci/cnavbtns/solid/blank.png",
        "/images/ci/cnavbtns/solid/c02//blank.png", "/images/ci/cnavbtns/solid/c02/rectangular.png",
        "/images/ci/cnavbtns/solid/c02 x/rectangular/blank.png", "/images/ci/cnavbtns/solid/c02/rectangular/blank.png x" })
    {
      try
      {
        form.setButtonImgUrl(url);
        throw new AssertionError(url + " was let through");
      }
      catch (IllegalArgumentException e)
      {
        assertEquals(kept, form.getButtonImgUrl());
      }
    }
  }

  private static void css(File themes, String path, String css) throws Exception
  {
    File file = new File(themes, path);
    // Parent folders are created first, since the theme directories do not exist yet.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), css.getBytes("UTF-8"));
  }
}
