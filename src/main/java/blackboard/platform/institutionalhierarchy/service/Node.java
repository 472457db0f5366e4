package blackboard.platform.institutionalhierarchy.service;

import blackboard.persist.Id;

/**
 * A node of the institutional hierarchy.
 */
public class Node
{
  private final Id _nodeId;
  private final String _name;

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
