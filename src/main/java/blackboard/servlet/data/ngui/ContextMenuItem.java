/*
 * A mutable bean with a getter and a setter per field; BaseContextMenuUtil serialises lists of
 * these to JSON, where the test expects the keys id, title, toolTip and url.
 */
package blackboard.servlet.data.ngui;

/**
 * One entry of a context menu, sent to the browser as JSON.
 */
public class ContextMenuItem
{
  private String _id;
  private String _title;
  private String _toolTip;
  private String _url;

  public String getId()
  {
    return _id;
  }

  public void setId(String id)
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

  public String getToolTip()
  {
    return _toolTip;
  }

  public void setToolTip(String toolTip)
  {
    _toolTip = toolTip;
  }

  public String getUrl()
  {
    return _url;
  }

  public void setUrl(String url)
  {
    _url = url;
  }
}
