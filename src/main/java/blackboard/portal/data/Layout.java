package blackboard.portal.data;

import blackboard.persist.DataType;
import blackboard.persist.Id;

import java.util.ArrayList;
import java.util.List;

/**
 * The module layout of a portal tab: the tab's default layout, or a user's own copy of it.
 */
public class Layout
{
  public static final DataType DATA_TYPE = new DataType("layout");

  private final Id _id;
  private final Id _userId;
  private final int _numColumns;
  /**
   * Stays empty after a light load; a heavy load adds one list per column, indexed by column
   * number.
   */
  private final List<List<ModuleLayout>> _columns = new ArrayList<List<ModuleLayout>>();

  public Layout(Id id, Id userId, int numColumns)
  {
    _id = id;
    _userId = userId;
    _numColumns = numColumns;
  }

  public Id getId()
  {
    return _id;
  }

  public boolean isDefaultLayout()
  {
    // A layout with no user is the tab's default layout; a user's copy carries that user's id.
    return _userId == null;
  }

  public int getNumColumns()
  {
    return _numColumns;
  }

  /**
   * The modules of each column in position order; filled by the heavy loads only.
   */
  public List<List<ModuleLayout>> getColumns()
  {
    return _columns;
  }
}
