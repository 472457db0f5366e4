/*
 * Holds one navigation item row as NavItemControlUtil reads it; every field but the sub group is
 * fixed at construction.
 */
package blackboard.servlet.data;

/**
 * A navigation item as the menus display it.
 */
public class CaretBean
{
  private final String _internalHandle;
  private final String _title;
  private final String _description;
  private final String _href;
  /**
   * Unlike the other fields this one is not final, so setSubGroup can change it after loading; a
   * null column comes through as null.
   */
  private String _subGroup;

  public CaretBean(String internalHandle, String title, String description, String href, String subGroup)
  {
    _internalHandle = internalHandle;
    _title = title;
    _description = description;
    _href = href;
    _subGroup = subGroup;
  }

  public String getInternalHandle()
  {
    return _internalHandle;
  }

  public String getTitle()
  {
    return _title;
  }

  public String getDescription()
  {
    return _description;
  }

  public String getHref()
  {
    return _href;
  }

  public String getSubGroup()
  {
    return _subGroup;
  }

  public void setSubGroup(String subGroup)
  {
    _subGroup = subGroup;
  }
}
