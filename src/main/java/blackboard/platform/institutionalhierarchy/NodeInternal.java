package blackboard.platform.institutionalhierarchy;

import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.platform.institutionalhierarchy.service.Node;

/**
 * A node row of the institutional hierarchy, as the DAO loads it.
 */
public class NodeInternal
{
  public static final DataType DATA_TYPE = new DataType("node");

  private final Id _id;
  private final String _name;

  public NodeInternal(Id id, String name)
  {
    _id = id;
    _name = name;
  }

  /**
   * Copies the id and name into the service-level Node.
   */
  public static Node parseNodeBean(NodeInternal node)
  {
    return new Node(node._id, node._name);
  }
}
