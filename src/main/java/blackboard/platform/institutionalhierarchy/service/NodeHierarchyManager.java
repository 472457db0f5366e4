package blackboard.platform.institutionalhierarchy.service;

import blackboard.db.DbUtil;
import blackboard.persist.PersistenceException;

/**
 * Answers questions about the institutional hierarchy as a whole.
 */
public class NodeHierarchyManager
{
  /**
   * True when the hierarchy has any node.
   */
  public boolean isInstitutionalHierarchyAvailable() throws PersistenceException
  {
    // COUNT(*) always yields one row, so queryOne never throws KeyNotFoundException here.
    return DbUtil.queryOne("SELECT COUNT(*) FROM node", rs -> rs.getInt(1)) > 0;
  }
}
