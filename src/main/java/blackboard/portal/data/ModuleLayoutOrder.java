package blackboard.portal.data;

import blackboard.persist.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * A new order of the modules of a layout: the module ids of each column, in position order.
 */
public class ModuleLayoutOrder
{
  private Id _layoutId;
  private final List<List<Id>> _columns = new ArrayList<List<Id>>();

  public Id getLayoutId()
  {
    return _layoutId;
  }

  public void setLayoutId(Id layoutId)
  {
    _layoutId = layoutId;
  }

  public List<List<Id>> getColumns()
  {
    return _columns;
  }

  /**
   * The module ids of the column, adding empty columns up to it as needed.
   */
  public List<Id> getColumn(int col)
  {
    // Pads with empty lists, so getColumn(2) on an empty order creates columns 0, 1 and 2.
    while (_columns.size() <= col)
    {
      _columns.add(new ArrayList<Id>());
    }
    return _columns.get(col);
  }
}
