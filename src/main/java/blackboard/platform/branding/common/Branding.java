package blackboard.platform.branding.common;

import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * The branding of a host: the theme it shows.
 */
public class Branding
{
  public static final DataType DATA_TYPE = new DataType("branding");

  private final Id _themeId;

  public Branding(Id themeId)
  {
    // This is the id that ThemeManager loads the theme by.
    _themeId = themeId;
  }

  public Id getThemeId()
  {
    return _themeId;
  }
}
