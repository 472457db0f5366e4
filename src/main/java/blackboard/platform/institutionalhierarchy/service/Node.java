package blackboard.platform.institutionalhierarchy.service;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.platform.institutionalhierarchy.NodeInternal;

/**
 * A node of the institutional hierarchy.
 */
public class Node
{
  /** Maps a row of node id and name. */
  static final DbUtil.RowMapper<Node> MAPPER = rs -> new Node(new Id(NodeInternal.DATA_TYPE, rs.getLong(1)),
      rs.getString(2));

  private final Id _nodeId;
  private final String _name;

  /**
   * Mappers here read column 1 as the node id and column 2 as the name, so queries must select
   * them in that order.
   */
  public Node(Id nodeId, String name)
  {
    _nodeId = nodeId;
    _name = name;
  }

  public Id getNodeId()
  {
    return _nodeId;
  }

  public String getName()
  {
    return _name;
  }
}
