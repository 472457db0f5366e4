/*
 * Queries node_association for an object's links to hierarchy nodes, keyed by the object id and
 * the ObjectType's constant name.
 */
package blackboard.platform.institutionalhierarchy.service;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.institutionalhierarchy.NodeInternal;

import java.util.List;

/**
 * Reads the associations of objects with hierarchy nodes.
 */
public class NodeAssociationManagerEx
{
  /**
   * The object's primary node, or null where it has none.
   */
  public Id loadPrimaryNodeId(Id objectId, ObjectType objectType) throws PersistenceException
  {
    // Reads only rows flagged primary_ind; the type is bound by its constant name, e.g. "Course".
    List<Id> ids = DbUtil.query("SELECT node_id FROM node_association WHERE object_id = ? AND object_type = ?"
        + " AND primary_ind", rs -> new Id(NodeInternal.DATA_TYPE, rs.getLong(1)), objectId, objectType.name());
    // If several rows come back, the first is taken; the query imposes no order.
    return ids.isEmpty() ? null : ids.get(0);
  }

  public List<Node> loadAssociatedNodes(Id objectId, ObjectType objectType) throws PersistenceException
  {
    // Returns every associated node, primary or not, and an empty list when there are none.
    return DbUtil.query("SELECT n.pk1, n.name FROM node n JOIN node_association a ON a.node_id = n.pk1"
        + " WHERE a.object_id = ? AND a.object_type = ?", Node.MAPPER, objectId, objectType.name());
  }
}
