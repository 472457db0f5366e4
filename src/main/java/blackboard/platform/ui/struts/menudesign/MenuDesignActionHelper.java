package blackboard.platform.ui.struts.menudesign;

import blackboard.data.course.ButtonStyle;
import blackboard.data.course.Course;
import blackboard.data.course.CourseTheme;
import blackboard.data.navigation.DesignTemplate;
import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;
import blackboard.persist.course.ButtonStyleDbLoader;
import blackboard.platform.branding.BrandingUtil;
import blackboard.platform.branding.common.Branding;
import blackboard.platform.branding.common.Theme;
import blackboard.platform.branding.common.ThemeMenuColorBean;
import blackboard.platform.branding.service.ThemeManagerFactory;
import blackboard.platform.context.Context;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.course.CourseThemeManager;
import blackboard.platform.filesystem.FileSystemServiceFactory;
import blackboard.platform.filesystem.manager.BrandingFileManager;
import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManager;
import blackboard.platform.intl.BundleManagerFactory;
import blackboard.servlet.renderer.SimpleTemplateRenderer;
import blackboard.servlet.util.ButtonStyleUtil;
import blackboard.util.CdnUtil;
import blackboard.util.ContextCachingLoader;
import blackboard.util.CourseThemeUtil;
import blackboard.util.CssUtil;
import blackboard.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * The helper class for the various MenuDesignActions.
 */
public class MenuDesignActionHelper
{

  /**
   * The button style to use if one is not explicitly defined.
   */
  private static final String DEFAULT_BUTTON_STYLE_NAME = "c02";
  /**
   * The defaults to be used for button shape.
   */
  private static final ButtonStyle.Shape DEFAULT_BUTTON_SHAPE = ButtonStyle.Shape.RECTANGULAR;
  /**
   * The defaults to be used for button type.
   */
  private static final ButtonStyle.Type DEFAULT_BUTTON_TYPE = ButtonStyle.Type.SOLID;
  /**
   * base CSS file name
   */
  private static final String COURSEMAP_CSS_BASE_FILE_NAME = "theme";
  /**
   * The course menu selector name.
   */
  public static final String COURSEMAP_SELECTOR_NAME = "courseMenu";
  /**
   * The course menu text color property name.
   */
  private static final String COURSEMAP_COLOR_PROPERTY = "color";
  /**
   * The course menu background color property name.
   */
  private static final String COURSEMAP_BACKGROUND_PROPERTY = "background-color";
  /**
   * Pattern of the course menu text color property
   */
  private static final Pattern COURSEMAP_COLOR_PATTERN = CssUtil.getCssPropertyPattern(COURSEMAP_COLOR_PROPERTY);
  /**
   * Pattern of the course background color property
   */
  private static final Pattern COURSEMAP_BACKGROUND_PATTERN = CssUtil.getCssPropertyPattern(COURSEMAP_BACKGROUND_PROPERTY);
  /**
   * course menu color cache name (for text color)
   */
  private static final String COURSEMAP_COLOR_CACHE_NAME = CssUtil.getCssMapPropertyCacheName(
      COURSEMAP_SELECTOR_NAME, COURSEMAP_COLOR_PROPERTY);
  /**
   * course menu color cache name (for background color)
   */
  private static final String COURSEMAP_BACKGROUND_CACHE_NAME = CssUtil.getCssMapPropertyCacheName(
      COURSEMAP_SELECTOR_NAME, COURSEMAP_BACKGROUND_PROPERTY);

  /**
   * The possible menu nav styles, each mapped to the corresponding course nav style.
   */
  public enum MenuNavStyle
  {
    /**
     * MenuNavStyle of BUTTON
     */
    BUTTON(Course.NavStyle.BUTTON),
    /**
     * MenuNavStyle of TEXT
     */
    TEXT(Course.NavStyle.TEXT);

    private final Course.NavStyle _navStyle;

    MenuNavStyle(Course.NavStyle navStyle)
    {
      _navStyle = navStyle;
    }

    /**
     * @return the navStyle
     */
    public Course.NavStyle getNavStyle()
    {
      return _navStyle;
    }
  }

  /**
   * 
   * @param request
   *        the current request
   * @param form
   *        the form to be modified
   * @param isOrg
   *        whether the form is modified for organization instead of course
   * @param template
   *        the DesignTemplate used to set the values for this form
   * @throws PersistenceException
   *         if there is a problem persisting or loading an object.
   * @throws Exception
   */
  public static void setMenuStyle(HttpServletRequest request, MenuDesignForm form, boolean isOrg,
      DesignTemplate template) throws PersistenceException, Exception
  {
    BbResourceBundle bundle = BundleManagerFactory.getInstance().getBundle("courseManager");
    String menuTitle = "";
    if (isOrg)
    {
      menuTitle = bundle.getString("orgmgr.orgname.label") + " ("
          + bundle.getString("orgmgr.orgid.label") + ")";
    }
    else
    {
      menuTitle = bundle.getString("coursemgr.coursename.label") + " ("
          + bundle.getString("coursemgr.courseid.label") + ")";
    }
    // Passing true also puts the system theme list in the request. The per-course overload passes
    // false.
    setMenuStyle(request, form, template.getNavStyle().toFieldName(), template.getNavColorBg(),
        template.getNavColorFg(), template.getButtonStyleId(), menuTitle, true);

  }

  /**
   * 
   * @param request
   *        the current request
   * @param form
   *        the form to be modified
   * @param isOrg
   *        whether the form is modified for organization instead of course
   * @param template
   *        the Course used to set the values for this form
   * @throws PersistenceException
   *         if there is a problem persisting or loading an object.
   * @throws Exception
   */
  public static void setMenuStyle(HttpServletRequest request, MenuDesignForm form, boolean isOrg,
      Course template) throws PersistenceException, Exception
  {
    // Same as the DesignTemplate overload. The title is again built from localized labels, not
    // from this course's own title.
    BbResourceBundle bundle = BundleManagerFactory.getInstance().getBundle("courseManager");
    String menuTitle = "";
    if (isOrg)
    {
      menuTitle = bundle.getString("orgmgr.orgname.label") + " ("
          + bundle.getString("orgmgr.orgid.label") + ")";
    }
    else
    {
      menuTitle = bundle.getString("coursemgr.coursename.label") + " ("
          + bundle.getString("coursemgr.courseid.label") + ")";
    }
    setMenuStyle(request, form, template.getNavStyle().toFieldName(), template.getNavColorBg(),
        template.getNavColorFg(), template.getButtonStyleId(), menuTitle, true);

  }

  /**
   * Sets the MenuStyle for the given course
   * @param request
   *        the current request
   * @param form
   *        the form to be modified
   * @param crs
   *        the course used to set the values for this form
   * @throws PersistenceException
   *         if there is a problem persisting or loading an object.
   * @throws Exception
   */
  public static void setMenuStyle(HttpServletRequest request, MenuDesignForm form, Course crs)
      throws PersistenceException, Exception
  {
    // For example, a course titled "Biology" with ID "BIO101" gives "Biology (BIO101)".
    String menuTitle = crs.getTitle() + " (" + crs.getCourseId() + ")";
    setMenuStyle(request, form, crs.getNavStyle().toFieldName(), crs.getNavColorBg(), crs.getNavColorFg(),
        crs.getButtonStyleId(), menuTitle, false);

    // This runs after the generic call, which has already copied the course's empty colors onto
    // the form, and replaces them there. The preview CSS already stored in the request was built
    // from the empty colors.
    if (crs.getNavStyle().equals(Course.NavStyle.TEXT)
        && StringUtil.isEmpty(crs.getNavColorFg())
        && StringUtil.isEmpty(crs.getNavColorBg()))
    {
      // create custom background for text nav style
      if (Id.isValid(crs.getCourseThemeId()) && CourseThemeUtil.isCourseThemeSysEnabled())
      {
        CourseTheme ct = CourseThemeManager.Factory.getInstance()
            .getThemeForCourse(crs);
        form.setNavTextColor(ct.getNavColorFg());
        form.setNavBgColor(ct.getNavColorBg());
      }
      else
      {
        // needs the base theme's course nav colors, since they are not available in the chain
        // this is NOT optimal for performance
        // but required in order to have the nav color initialized;

        Theme systemTheme = BrandingUtil.getCurrentBrandTheme(request.getServerName(), null);
        ThemeMenuColorBean menuColors = CourseThemeUtil.getSysThemeMenuColors(BrandingUtil.getThemeCssFilePath(systemTheme));
        // If the system theme CSS yields no menu colors, the form keeps the empty colors.
        if (menuColors != null)
        {
          form.setNavTextColor(menuColors.getTextColor());
          form.setNavBgColor(menuColors.getBgColor());
        }
      }
    }
  }

  /**
   * Set menu style on button popup
   * @param request
   *        the current request
   * @param form
   *        the form to be modified
   * @param navStyle
   *        HTML field name of course nav style
   * @param textMenuBackgroundColor
   *        selected course nav background color
   * @param textMenuTextColor
   *        selected course nav text color
   * @param buttonStyleId
   *        selected button style Id
   * @param menuTitle
   *        course(or org) menu title
   * @param loadThemeBeans
   *        whether to load theme beans
   * @throws Exception
   */
  public static void setMenuStyle(HttpServletRequest request, MenuDesignForm form, String navStyle,
      String textMenuBackgroundColor, String textMenuTextColor, Id buttonStyleId,
      String menuTitle, boolean loadThemeBeans) throws Exception
  {
    // The argument values go onto the form as given. The button image URL is set further down from
    // the resolved style.
    Context ctx = ContextManagerFactory.getInstance().getContext();
    form.setMenuNavStyle(navStyle);
    form.setNavBgColor(textMenuBackgroundColor);
    form.setNavTextColor(textMenuTextColor);

    // find corresponding button style
    ButtonStyleDbLoader buttonLoader = ButtonStyleDbLoader.Default.getInstance();
    ButtonStyle crsButtonStyle;
    // A null or unset id falls back to the default style. That lookup throws if no style of the
    // default type and shape exists.
    if (buttonStyleId != null && buttonStyleId.isSet())
    {
      crsButtonStyle = buttonLoader.loadById(buttonStyleId);
    }
    else
    {
      //try to get configured default button style
      crsButtonStyle = getDefaultButtonStyle(buttonLoader);
    }

    String buttonMenuButtonImgUrl = ButtonStyleUtil.getButtonUrl(crsButtonStyle);
    String buttonMenuTextColor = crsButtonStyle.getTextColor();
    // setButtonImgUrl throws IllegalArgumentException if ButtonStyleUtil returns a URL outside the
    // /images/ci/cnavbtns/type/style/shape/blank.png form. The CSS below gets the unvalidated URL.
    form.setButtonImgUrl(buttonMenuButtonImgUrl);

    // Get the current brand and theme for injection into the custom CSS.
    Branding currentBrand = ContextCachingLoader.loadBrandingByHostAndUserId(request.getServerName(),
        ctx.getUserId());
    // The brand is found by host and user, and its theme's ext ref goes into both CSS blocks.
    Theme currentTheme = ThemeManagerFactory.getInstance().getThemeByThemeId(currentBrand.getThemeId());

    // Generate custom CSS for the course menu preview.
    String customButtonViewCourseMenuCss = getCourseMenuCustomCss("buttonViewCourseMenu", true,
        buttonMenuButtonImgUrl, buttonMenuTextColor, textMenuBackgroundColor, textMenuTextColor,
        currentTheme.getExtRef());
    String customTextViewCourseMenuCss = getCourseMenuCustomCss("textViewCourseMenu", false,
        buttonMenuButtonImgUrl, buttonMenuTextColor, textMenuBackgroundColor, textMenuTextColor,
        currentTheme.getExtRef());
    // Two blocks with different palette ids share the same colors, so the page can preview both
    // the button view and the text view.
    String customCourseMenuCss = customButtonViewCourseMenuCss + customTextViewCourseMenuCss;
    request.setAttribute("customCourseMenuCss", customCourseMenuCss);
    request.setAttribute("menuTitle", menuTitle);
    //display list of buttons from the button type selected for the course
    List<ButtonStyle> buttons = buttonLoader.loadByTypeAndShapeAndDescriptionFilter(
        crsButtonStyle.getType(), crsButtonStyle.getShape(), null);
    // The list offers only styles with the current style's type and shape. The null argument means
    // no description filter.
    request.setAttribute("buttons", buttons);

    // System themes list
    if (loadThemeBeans)
    {
      request.setAttribute("themes", getThemeBeans());
    }

    // Reset form
    request.setAttribute("menuDesignForm", form);
  }

  /**
   * Get the theme beans for each theme; this involves CSS file parsing and this code should only be
   * called when needed.
   * 
   * @return the theme beans to be returned to the template to support selecting themes for course
   *         menu.
   * @throws Exception
   */
  private static List<ThemeMenuColorBean> getThemeBeans() throws Exception
  {
    // Each theme contributes at most one bean, taken from theme.css or the first numbered file
    // that yields new colors.
    List<Theme> themes = ThemeManagerFactory.getInstance().getAllThemes();
    List<ThemeMenuColorBean> themeBeans = new ArrayList<ThemeMenuColorBean>();
    BundleManager bundleMgr = BundleManagerFactory.getInstance();
    BbResourceBundle brandingBundle = bundleMgr.getBundle("branding");
    BrandingFileManager bMgr = (BrandingFileManager) FileSystemServiceFactory.getInstance()
        .getFileManager(Branding.DATA_TYPE);

    for (Theme theme : themes)
    {
      String filePath = bMgr.getThemeDirectory(theme.getExtRef(), theme.getIsDefault())
          .getAbsolutePath()
          + File.separatorChar + COURSEMAP_CSS_BASE_FILE_NAME;

      File themeCssFile = new File(filePath + ".css");
      // A theme without theme.css gets no bean, and its numbered files are never checked.
      if (themeCssFile.exists())
      {
        // check base file
        boolean keepGoing = addThemeBean(themeBeans, brandingBundle, theme, filePath + ".css");

        // if the base file yielded no theme bean, look through the numbered css files
        // until one does or no further file exists
        int i = 1;
        // Example: theme.css lacks course menu colors and theme1.css has them. The bean comes from
        // theme1.css and theme2.css is never read. A missing theme1.css ends the search even if
        // theme2.css exists.
        while (keepGoing)
        {
          // attempt to find and check next incrementing CSS file (ex: theme1.css, theme2.css)
          keepGoing = addThemeBean(themeBeans, brandingBundle, theme, filePath + i + ".css");
          i++;
        }
      }
    }
    return themeBeans;
  }

  /**
   * Add a theme bean to the theme beans list if the specified CSS file path exists and has the
   * course menu selector elements.
   * 
   * @param themeBeans
   *        the theme beans list to which to add a theme bean
   * @param brandingBundle
   *        the theme bundle for obtaining localized theme name
   * @param theme
   *        the theme for which to get menu css
   * @param filePath
   *        the path to the css file to examine
   * @return true if the css file exists but no theme bean was added, so further files should be
   *         checked; false otherwise
   * @throws Exception
   */
  private static boolean addThemeBean(List<ThemeMenuColorBean> themeBeans,
      BbResourceBundle brandingBundle, Theme theme, String filePath) throws Exception
  {
    // Returning false for a missing file is what ends the numbered search in getThemeBeans.
    if (!(new File(filePath).exists()))
    {
      return false;
    }
    Map<String, String> cssMap = CssUtil.parseCSS(filePath);
    String textColor = cssMap.get(COURSEMAP_COLOR_CACHE_NAME);
    String bgColor = cssMap.get(COURSEMAP_BACKGROUND_CACHE_NAME);

    // Both cached values must be present. If either is missing, both are read again from the
    // courseMenu selector.
    if (textColor == null || bgColor == null)
    {
      // no cache found
      // parse css file
      String style = cssMap.get(COURSEMAP_SELECTOR_NAME);
      // Without a courseMenu selector the colors stay as found, possibly only one of them, and no
      // bean is added.
      if (null != style)
      {
        textColor = CssUtil.parseRGB2Hex(CssUtil.getCssPropertyValueFromString(style,
            COURSEMAP_COLOR_PATTERN));
        bgColor = CssUtil.parseRGB2Hex(CssUtil.getCssPropertyValueFromString(style,
            COURSEMAP_BACKGROUND_PATTERN));
        // The parsed values are handed to CssUtil under the same cache names looked up above.
        CssUtil
            .cacheCssPropertyValue(filePath, COURSEMAP_COLOR_CACHE_NAME, textColor);
        CssUtil.cacheCssPropertyValue(filePath, COURSEMAP_BACKGROUND_CACHE_NAME, bgColor);
      }
    }

    // The theme name is used as a key into the branding bundle.
    String name = brandingBundle.getString(theme.getName());

    // make sure the course menu color selectors and elements exist in path before adding
    if (textColor != null && bgColor != null)
    {
      ThemeMenuColorBean colorBean = new ThemeMenuColorBean(name, textColor, bgColor);
      // no forcing of adding when it is already added
      if (!themeBeans.contains(colorBean))
      {
        themeBeans.add(colorBean);
        // Once a bean is added, false stops the search for this theme.
        return false;
      }
    }
    // Reached when the file exists but gave no usable colors or only a duplicate.
    return true;
  }

  /**
   * Generate custom style block containing course menu-specific CSS for previewing the background color, text color,
   * and, if button view, the button image.
   * 
   * @param paletteId
   *        the palette id
   * @param isButtonView
   *        should this show the button image used by button view
   * @param buttonMenuButtonImgUrl
   *        the url of the button image
   * @param buttonMenuTextColor
   *        the button style text color
   * @param textMenuBackgroundColor
   *        the background color
   * @param textMenuTextColor
   *        the text color
   * @param themeExtRef
   *        the current theme ext ref.
   * @return the CSS
   * @throws IOException
   */
  public static String getCourseMenuCustomCss(String paletteId, boolean isButtonView,
      String buttonMenuButtonImgUrl, String buttonMenuTextColor, String textMenuBackgroundColor,
      String textMenuTextColor, String themeExtRef) throws IOException
  {
    SimpleTemplateRenderer cssRenderer = new SimpleTemplateRenderer(
        "coursemenu/courseMenuCustomCSS.vm");
    cssRenderer.addParameter("paletteId", paletteId);
    cssRenderer.addParameter("isButtonView", isButtonView);
    // Colors go through CssUtil.normalizeHexColor before the template sees them, and null or empty
    // values are passed through as given.
    cssRenderer.addParameter("backgroundColor",
        CssUtil.normalizeHexColor(textMenuBackgroundColor));
    cssRenderer.addParameter("textColor", CssUtil.normalizeHexColor(textMenuTextColor));
    cssRenderer.addParameter("themeExtRef", themeExtRef);
    // Button view also gets the button image and the button style's text color. Text view uses
    // only the menu background and text colors.
    if (isButtonView)
    {
      cssRenderer.addParameter("buttonImageUrl", buttonMenuButtonImgUrl);
      cssRenderer.addParameter("textColor",
          CssUtil.normalizeHexColor(buttonMenuTextColor));
    }
    return cssRenderer.render();
  }

  /**
   * Returns the ButtonStyle that is the default for menus, using the default button style name,
   * shape and type. If that style is not found, the first style with the default type and shape
   * is used.
   * 
   * @param buttonLoader
   *        the ButtonStyleDbLoader to use for getting the ButtonStyle
   * @return the ButtonStyle that is the default for menus
   * @throws PersistenceException
   *         error getting the default or system button
   */
  private static ButtonStyle getDefaultButtonStyle(ButtonStyleDbLoader buttonLoader)
      throws PersistenceException
  {
    ButtonStyle result;

    try
    {
      // The default is style name "c02" with the default shape and type.
      result = buttonLoader.loadByNameAndShapeAndType(DEFAULT_BUTTON_STYLE_NAME,
          DEFAULT_BUTTON_SHAPE, DEFAULT_BUTTON_TYPE);
    }
    catch (KeyNotFoundException e)
    {
      // The default button style was not found. Try to find any button style
      // with the default type and shape. If none is found, throw the exception.
      List<ButtonStyle> candidates = buttonLoader.loadByTypeAndShape(DEFAULT_BUTTON_TYPE,
          DEFAULT_BUTTON_SHAPE);
      // With no candidates, the original KeyNotFoundException is rethrown. Otherwise the first
      // candidate in the loader's order is used.
      if (candidates == null || candidates.isEmpty())
      {
        // There are no buttons of the default type and shape.
        throw e;
      }
      result = candidates.get(0);
    }
    return result;
  }

  /**
   * Get button style id for submission
   * 
   * @param buttonStyleName
   *        button style name
   * @param buttonShape
   *        button shape
   * @param buttonType
   *        button type
   * @return the current Bb button style Id corresponding to input style information .
   * @throws PersistenceException
   *         if there is a problem persisting or loading an object.
   */
  public static Id getButtonStyleId(String buttonStyleName, String buttonShape, String buttonType)
      throws PersistenceException
  {
    Id buttonStyleId = null;
    // Returns null unless all three parts are non-empty, which is the case for a form with no
    // button image URL. If a matching style does not exist, the loader's exception propagates.
    if (StringUtil.notEmpty(buttonStyleName) && StringUtil.notEmpty(buttonShape)
        && StringUtil.notEmpty(buttonType))
    {
      ButtonStyleDbLoader buttonLoader = ButtonStyleDbLoader.Default.getInstance();
      ButtonStyle buttonStyle = buttonLoader.loadByNameAndShapeAndType(buttonStyleName,
          ButtonStyle.Shape.fromPathComponent(buttonShape), ButtonStyle.Type.fromPathComponent(buttonType));
      buttonStyleId = buttonStyle.getId();
    }

    return buttonStyleId;
  }

  /**
   * Get button style type from button image url
   * 
   * @param buttonImgUrl
   *        button image url
   * @return button style type
   */
  public static String getButtonType(String buttonImgUrl)
  {
    if (StringUtil.isEmpty(buttonImgUrl))
    {
      return null;
    }
    // These parsers expect a URL already accepted by getValidButtonImgUrl. Example:
    // "/images/ci/cnavbtns/t1/c02/s1/blank.png" gives the middle "t1/c02/s1": type "t1", style
    // name "c02", shape "s1".
    int startIndex = buttonImgUrl.indexOf("/images/ci/cnavbtns/")
        + "/images/ci/cnavbtns/".length();
    int endIndex = buttonImgUrl.indexOf("/blank.png");
    String strButtonTypeStyleShape = buttonImgUrl.substring(startIndex, endIndex);
    // The type is the part before the first slash.
    return strButtonTypeStyleShape.substring(0, strButtonTypeStyleShape.indexOf("/"));
  }

  /**
   * Get button style shape from button image url
   * 
   * @param buttonImgUrl
   *        button image url
   * @return button style shape
   */
  public static String getButtonShape(String buttonImgUrl)
  {
    if (StringUtil.isEmpty(buttonImgUrl))
    {
      return null;
    }
    int startIndex = buttonImgUrl.indexOf("/images/ci/cnavbtns/")
        + "/images/ci/cnavbtns/".length();
    int endIndex = buttonImgUrl.indexOf("/blank.png");
    String strButtonTypeStyleShape = buttonImgUrl.substring(startIndex, endIndex);
    // The shape is the part after the last slash.
    return strButtonTypeStyleShape.substring(strButtonTypeStyleShape.lastIndexOf("/") + 1);
  }

  /**
   * Get button style name from button style image url
   * 
   * @param buttonImgUrl
   *        button image url
   * @return button style name
   */
  public static String getButtonStyleName(String buttonImgUrl)
  {
    if (StringUtil.isEmpty(buttonImgUrl))
    {
      return null;
    }
    int startIndex = buttonImgUrl.indexOf("/images/ci/cnavbtns/")
        + "/images/ci/cnavbtns/".length();
    int endIndex = buttonImgUrl.indexOf("/blank.png");
    String strButtonTypeStyleShape = buttonImgUrl.substring(startIndex, endIndex);
    // The style name lies between the first and last slash. Validation allows exactly three parts,
    // so this is a single segment.
    return strButtonTypeStyleShape.substring(strButtonTypeStyleShape.indexOf("/") + 1,
        strButtonTypeStyleShape.lastIndexOf("/"));
  }

  /**
   * Validates a button image URL.  A URL is considered not valid if it is "null", doesn't contain
   * a base path to a button image, or contains anything else besides for those characters
   * @param imgUrl the image URL to be validated
   * @return the button image URL if valid
   * @throws IllegalArgumentException if the URL is in an invalid format
   */
  public static String getValidButtonImgUrl(String imgUrl)
  {

    // A null URL raises NullPointerException, and a missing "/blank.png" makes substring throw.
    // The last catch turns both into IllegalArgumentException with the cause attached.
    try
    {
      // Will throw an exception if the button base path could not be found in the url
      int startIndex = imgUrl.indexOf("/images/ci/cnavbtns/");

      if (startIndex == -1)
      {
        throw new IllegalArgumentException("button image url \""+imgUrl+"\" is in an "
            + "invalid format");
      }
      startIndex += "/images/ci/cnavbtns/".length();
      int endIndex = imgUrl.indexOf("/blank.png");
      String strButtonTypeStyleShape = imgUrl.substring(startIndex, endIndex);
      

      // the type/style/shape part must be three names of word characters between slashes, and
      // nothing may follow the blank image
      if (strButtonTypeStyleShape.indexOf("/") <= 0 || strButtonTypeStyleShape.lastIndexOf("/") == strButtonTypeStyleShape.length() - 1
          || strButtonTypeStyleShape.indexOf("/") == strButtonTypeStyleShape.lastIndexOf("/")
          || !strButtonTypeStyleShape.matches("[\\w-]+/[\\w-]+/[\\w-]+")
          || endIndex + "/blank.png".length() != imgUrl.length())
      {
        // Rejected examples: ".../cnavbtns/a/b/blank.png" has only two parts, ".../cnavbtns/a/b
        // c/d/blank.png" has a space, and ".../a/b/c/blank.png?x" has text after the blank image.
        throw new IllegalArgumentException("button image url \""+imgUrl+"\" is in an "
            + "invalid format");
      }
      
      // Anything before the base path is dropped before CDN mapping. For example,
      // "prefix/images/ci/cnavbtns/a/b/c/blank.png" becomes "/images/ci/cnavbtns/a/b/c/blank.png".
      return CdnUtil.getCdnURL(imgUrl.substring(imgUrl.indexOf("/images/ci/cnavbtns/")));
    }
    // Catch my exception and throw again so I do not have to check if the thrown exception was
    // mine or from an external source
    catch (IllegalArgumentException iae)
    {
      // This method's own exceptions are rethrown as they are, so the general catch below does not
      // wrap them a second time.
      throw iae;
    }
    // illegal exception from an external source... throw new one and pass cause
    catch (Exception e)
    {
      throw new IllegalArgumentException("button image url \"" + imgUrl
          + "\" is in an invalid format", e);

    }
  }

}
