/*
 * Turns the picker's comma-separated parameters into lists of node Ids through one private parser,
 * with each public reader choosing its parameter by a suffix on the picker name. Each call builds
 * a new list, so callers may change it; getNodesInPicker relies on that to append the added ids to
 * the existing ones. It also wraps nodes in NodePickerView, giving each the same status.
 */
package blackboard.servlet.helper;

import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.institutionalhierarchy.NodeInternal;
import blackboard.platform.institutionalhierarchy.service.Node;
import blackboard.servlet.tags.ngui.picker.NodePickerView;
import blackboard.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the node picker's request parameters: <picker>_existing, <picker>_added and
 * <picker>_deleted, each a comma-separated list of node ids, and <picker>_primary, one node id.
 */
public class NodePickerHelper
{
  public static List<Id> getExistingNodes(String pickerName, HttpServletRequest request) throws PersistenceException
  {
    return getNodeIds(request, pickerName + "_existing");
  }

  public static List<Id> getNewlySelectedNodesToAdd(String pickerName, HttpServletRequest request)
      throws PersistenceException
  {
    return getNodeIds(request, pickerName + "_added");
  }

  public static List<Id> getExistingSelectedNodesToDelete(String pickerName, HttpServletRequest request)
      throws PersistenceException
  {
    return getNodeIds(request, pickerName + "_deleted");
  }

  /**
   * The existing nodes and the added ones.
   */
  public static List<Id> getNodesInPicker(String pickerName, HttpServletRequest request) throws PersistenceException
  {
    List<Id> ids = getExistingNodes(pickerName, request);
    // The list from getExistingNodes is new for this call, so appending to it touches nothing
    // shared; an id present in both parameters appears twice.
    ids.addAll(getNewlySelectedNodesToAdd(pickerName, request));
    return ids;
  }

  /**
   * The node picked as primary, or null where none is.
   */
  public static Id getPrimaryNodeSelected(String pickerName, HttpServletRequest request) throws PersistenceException
  {
    List<Id> ids = getNodeIds(request, pickerName + "_primary");
    // Only the first id counts: "7, 9" gives the id for 7, and an absent or blank parameter gives
    // null.
    return ids.isEmpty() ? null : ids.get(0);
  }

  public static List<NodePickerView> getNodePickerViews(List<Node> nodes, NodePickerView.Status status)
  {
    List<NodePickerView> views = new ArrayList<NodePickerView>();
    for (Node node : nodes)
    {
      // Every view gets the same status; an empty node list gives an empty list.
      views.add(new NodePickerView(node, status));
    }
    return views;
  }

  private static List<Id> getNodeIds(HttpServletRequest request, String parameter) throws PersistenceException
  {
    List<Id> ids = new ArrayList<Id>();
    String value = request.getParameter(parameter);
    // An absent or empty parameter gives an empty list, never null.
    if (StringUtil.notEmpty(value))
    {
      for (String id : value.split(","))
      {
        // Blank tokens are skipped and the rest are trimmed, so " 3,,4 " splits into " 3", "" and
        // "4 " and yields two ids, for 3 and 4.
        if (StringUtil.notEmpty(id.trim()))
        {
          ids.add(Id.generateId(NodeInternal.DATA_TYPE, id.trim()));
        }
      }
    }
    return ids;
  }
}
