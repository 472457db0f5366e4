package blackboard.portal.persist;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.portal.data.ModuleLayoutOrder;

import java.util.List;

/**
 * Stores a new order of the modules of a layout.
 */
public class ModuleLayoutOrderDbPersister
{
  public static final class Default
  {
    public static ModuleLayoutOrderDbPersister getInstance()
    {
      return new ModuleLayoutOrderDbPersister();
    }
  }

  /**
   * Writes each module's column and position as the order holds them.
   */
  public void persist(ModuleLayoutOrder order) throws PersistenceException
  {
    // col stays below the size, so getColumn never pads here.
    for (int col = 0; col < order.getColumns().size(); col++)
    {
      List<Id> column = order.getColumn(col);
      for (int position = 0; position < column.size(); position++)
      {
        // One update per module, with positions restarting at 0 in each column. A module id with
        // no row in this layout changes nothing.
        DbUtil.update("UPDATE module_layout SET col = ?, position = ? WHERE layout_id = ? AND module_id = ?",
            col, position, order.getLayoutId(), column.get(position));
      }
    }
  }
}
