package blackboard.platform.branding.common;

import blackboard.persist.DataType;

/**
 * A theme: a folder of CSS files named by its ext ref.
 */
public class Theme
{
  public static final DataType DATA_TYPE = new DataType("theme");

  private final String _extRef;
  private final String _name;
  private final boolean _isDefault;

  public Theme(String extRef, String name, boolean isDefault)
  {
    _extRef = extRef;
    _name = name;
    // Chooses between the default and custom folders in BrandingFileManager.
    _isDefault = isDefault;
  }

  public String getExtRef()
  {
    return _extRef;
  }

  public String getName()
  {
    return _name;
  }

  public boolean getIsDefault()
  {
    return _isDefault;
  }
}
