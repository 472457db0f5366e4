/*
 * Copies a tab's default layout into a user's own layout through two INSERT ... SELECT statements,
 * keeping no state in Java.
 */
package blackboard.portal.persist;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

/**
 * Stores tab layouts.
 */
public class LayoutDbPersister
{
  public static final class Default
  {
    public static LayoutDbPersister getInstance()
    {
      return new LayoutDbPersister();
    }
  }

  /**
   * Copies the tab's default layout, with its module layouts, to a new layout of the user.
   */
  public void createUserTabLayout(Id userId, Id tabId) throws PersistenceException
  {
    // This must run first: the second insert finds the new row by tab id and user id to key the
    // copied module layouts.
    DbUtil.update("INSERT INTO layout (tab_id, user_id, num_columns)"
        + " SELECT tab_id, ?, num_columns FROM layout WHERE tab_id = ? AND user_id IS NULL", userId, tabId);
    // Each module keeps the col and position it has in the default layout.
    DbUtil.update("INSERT INTO module_layout (layout_id, module_id, col, position)"
        + " SELECT u.pk1, m.module_id, m.col, m.position FROM layout d"
        + " JOIN module_layout m ON m.layout_id = d.pk1 JOIN layout u ON u.tab_id = d.tab_id AND u.user_id = ?"
        + " WHERE d.tab_id = ? AND d.user_id IS NULL", userId, tabId);
  }
}
