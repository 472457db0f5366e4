package blackboard.servlet.tags.ngui.picker;

import blackboard.platform.institutionalhierarchy.service.Node;

/**
 * A node as the node picker shows it, with its state in the picker.
 */
public class NodePickerView
{
  /**
   * The state of a node in the picker.
   */
  public enum Status
  {
    /**
     * The caller sets the status; NodePickerHelper.getNodePickerViews gives every node the same
     * one.
     */
    Existing, Added, Deleted
  }

  private final Node _node;
  private final Status _status;

  public NodePickerView(Node node, Status status)
  {
    _node = node;
    _status = status;
  }

  public Node getNode()
  {
    return _node;
  }

  public Status getStatus()
  {
    return _status;
  }
}
