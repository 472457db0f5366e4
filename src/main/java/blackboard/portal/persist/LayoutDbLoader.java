/*
 * Reads a tab's layout row, picking the default row by a null user_id or a user's row by matching
 * user_id. The heavy loads then add one empty list per column and fill the lists from
 * module_layout rows in column, then position, order. The heavy loads call the light ones, so both
 * kinds share one lookup.
 */
package blackboard.portal.persist;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.portal.data.Layout;
import blackboard.portal.data.Module;
import blackboard.portal.data.ModuleLayout;

import java.util.ArrayList;

/**
 * Loads tab layouts. The light loads give the layout alone, the heavy loads fill its columns too;
 * each throws KeyNotFoundException where there is no such layout.
 */
public class LayoutDbLoader
{
  /**
   * Each call gives a new loader, which keeps no state between calls.
   */
  public static final class Default
  {
    public static LayoutDbLoader getInstance()
    {
      return new LayoutDbLoader();
    }
  }

  public Layout loadDefaultByTabId(Id tabId) throws PersistenceException
  {
    // This condition has no placeholder, so args holds only the tab id.
    return load("user_id IS NULL", tabId);
  }

  public Layout loadByUserIdAndTabId(Id userId, Id tabId) throws PersistenceException
  {
    // The user_id placeholder follows the tab_id one, so the tab id must come before the user id
    // in args.
    return load("user_id = ?", tabId, userId);
  }

  public Layout heavyLoadDefaultByTabId(Id tabId) throws PersistenceException
  {
    return fillColumns(loadDefaultByTabId(tabId));
  }

  public Layout heavyLoadByUserIdAndTabId(Id userId, Id tabId) throws PersistenceException
  {
    return fillColumns(loadByUserIdAndTabId(userId, tabId));
  }

  private Layout load(String userCondition, Object... args) throws PersistenceException
  {
    // user_id is tested with getObject first because getLong would turn a null column into 0; a
    // null user id keeps isDefaultLayout true.
    return DbUtil.queryOne("SELECT pk1, user_id, num_columns FROM layout WHERE tab_id = ? AND " + userCondition,
        rs -> new Layout(new Id(Layout.DATA_TYPE, rs.getLong(1)),
            rs.getObject(2) == null ? null : new Id(Layout.DATA_TYPE, rs.getLong(2)), rs.getInt(3)),
        args);
  }

  private Layout fillColumns(Layout layout) throws PersistenceException
  {
    // The columns must exist before any row is added, since each row goes into the list at its col
    // index; a col at or above num_columns would fail with an index error.
    for (int col = 0; col < layout.getNumColumns(); col++)
    {
      layout.getColumns().add(new ArrayList<ModuleLayout>());
    }
    // Rows arrive sorted by col and position, so each list ends up in position order; for layout
    // 400 in the test, column 0 reads 41, 42, 43.
    DbUtil.query("SELECT module_id, col, position FROM module_layout WHERE layout_id = ? ORDER BY col, position",
        rs -> layout.getColumns().get(rs.getInt(2))
            .add(new ModuleLayout(new Id(Module.DATA_TYPE, rs.getLong(1)), rs.getInt(3))),
        layout.getId());
    return layout;
  }
}
