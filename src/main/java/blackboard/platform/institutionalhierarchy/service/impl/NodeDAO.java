/*
 * Loads hierarchy node rows for a list of ids with one IN query.
 */
package blackboard.platform.institutionalhierarchy.service.impl;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.institutionalhierarchy.NodeInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads hierarchy nodes.
 */
public class NodeDAO
{
  public List<NodeInternal> loadByIds(List<Id> ids) throws PersistenceException
  {
    // Returns early rather than build an IN clause with no placeholders.
    if (ids.isEmpty())
    {
      return new ArrayList<NodeInternal>();
    }
    // Makes one placeholder per id, e.g. three ids give "?,?,?"; DbUtil binds each Id as its key.
    String marks = String.join(",", Collections.nCopies(ids.size(), "?"));
    // Row order follows the database, not the input list, and ids with no row are left out.
    return DbUtil.query("SELECT pk1, name FROM node WHERE pk1 IN (" + marks + ")",
        rs -> new NodeInternal(new Id(NodeInternal.DATA_TYPE, rs.getLong(1)), rs.getString(2)), ids.toArray());
  }
}
