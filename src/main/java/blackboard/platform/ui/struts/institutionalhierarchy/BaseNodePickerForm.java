package blackboard.platform.ui.struts.institutionalhierarchy;

import blackboard.base.GenericPropertyComparator;
import blackboard.data.Identifiable;
import blackboard.data.ReceiptOptions;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.institutionalhierarchy.NodeInternal;
import blackboard.platform.institutionalhierarchy.service.Node;
import blackboard.platform.institutionalhierarchy.service.NodeAdminManager;
import blackboard.platform.institutionalhierarchy.service.NodeAssociationManagerEx;
import blackboard.platform.institutionalhierarchy.service.NodeManagerExFactory;
import blackboard.platform.institutionalhierarchy.service.NodeManagerFactory;
import blackboard.platform.institutionalhierarchy.service.ObjectType;
import blackboard.platform.institutionalhierarchy.service.impl.AssociatedObjectType;
import blackboard.platform.institutionalhierarchy.service.impl.NodeDAO;
import blackboard.platform.institutionalhierarchy.service.impl.NodeManagerUtil;
import blackboard.platform.security.Entitlement;
import blackboard.servlet.helper.NodePickerHelper;
import blackboard.servlet.tags.ngui.picker.NodePickerView;
import blackboard.struts.SecureForm;
import blackboard.util.BundleUtil;
import blackboard.util.CollectionUtils;
import blackboard.util.RequestUtil;
import blackboard.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMessage;

/**
 * Base Action form that is required by the JSP page's Node picker taglib.
 * The actual actions will typically hold an instance of this and initialize
 * and retain state of the Picker using methods from this class.
 */
public class BaseNodePickerForm extends SecureForm
{

  /**
   * serialVersionUID
   */
  private static final long    serialVersionUID       = -2737225843421072924L;

  /** Object containing the selected nodes to display */
  private List<NodePickerView> _nodePickerViews       = null;

  /** Boolean to indicate if we are in multi-institution mode */
  private boolean              _isMultiInstHierarchyAvailable;

  /** Entitlements required to Manage Node Hierarchy. */
  private List<String>         _multiInstEntitlements = null;

  /**
   * This is set only for object types that support a primary association.
   */
  private Id                   _primaryNodeId         = null;

  /** ObjectType for the associated object. */
  private String               _associatedObjectType;

  /**
   * Whether more than one node may be selected in the picker.
   */
  private boolean              _allowMultiple         = true;

  /** Flag to indicate the object being edited can be created/modified as Node roles only. */
  private boolean              _canCreateModifyObjectAsNodeAdminOnly ;

  /**
   * This name is used both to read picker values back from the request and as the "nodePickerName"
   * request attribute, so the two must match.
   */
  public static final String   BASE_NODE_PICKER_NAME  = "miNodePicker";

  /** Bundle name for multi-institution hierarchy */
  private static final String  MULTI_INST_BUNDLE_NAME = "institutional_hierarchy";

//BEGIN callable methods

  public List<NodePickerView> getNodePickerViews()
  {
    return _nodePickerViews;
  }

  public void setNodePickerViews(List<NodePickerView> nodePickerViews)
  {
    _nodePickerViews = nodePickerViews;
  }

  public boolean isMultiInstHierarchyAvailable()
  {
    return _isMultiInstHierarchyAvailable;
  }

  public void setIsMultiInstHierarchyAvailable(boolean isMultiInstHierarchyAvailable)
  {
    _isMultiInstHierarchyAvailable = isMultiInstHierarchyAvailable;
  }

  public List<String> getMultiInstEntitlements()
  {
    return _multiInstEntitlements;
  }

  public void setMultiInstEntitlements(List<String> multiInstEntitlements)
  {
    _multiInstEntitlements = multiInstEntitlements;
  }

  /**
   * @return primary node Id
   */
  public Id getPrimaryNodeId()
  {
    return _primaryNodeId;
  }

  /**
   * @param primaryNodeId
   */
  public void setPrimaryNodeId(Id primaryNodeId)
  {
    _primaryNodeId = primaryNodeId;
  }

  /**
   * @param associatedObjectType
   */
  public void setAssociatedObjectType(String associatedObjectType)
  {
    _associatedObjectType = associatedObjectType;
  }

  /**
   * @return object type
   */
  public String getAssociatedObjectType()
  {
    return _associatedObjectType;
  }

  /**
   * @return true if the current object can be created/modified only as a Node Admin.
   */
  public boolean isCanCreateModifyObjectAsNodeAdminOnly()
  {
    return _canCreateModifyObjectAsNodeAdminOnly;
  }

  /**
   * @param canCreateModifyObjectAsNodeAdminOnly
   */
  public void setCanCreateModifyObjectAsNodeAdminOnly(boolean canCreateModifyObjectAsNodeAdminOnly)
  {
    _canCreateModifyObjectAsNodeAdminOnly = canCreateModifyObjectAsNodeAdminOnly;
  }

//BEGIN delegate helper methods

  /**
   * Helper method to load up the form with Nodes and other node data.
   * <p>
   * <b>If no associated object type is set, this method does nothing</b>
   *
   *
   * @param request
   * @param collObject
   * @throws PersistenceException
   */
  public void initializeNodeForm(HttpServletRequest request, Identifiable collObject) throws PersistenceException
  {

    // With no object type the form stays as it is and no request attributes are set; every other
    // helper here calls ObjectType.valueOf on this field and will throw when it is null or not a
    // constant name.
    if (StringUtil.isEmpty(_associatedObjectType))
    {
      return;
    }

    List<Node> associatedNodes = null;

    NodeAssociationManagerEx assocManager = NodeManagerExFactory.getAssociationManagerEx();

    ObjectType oType = ObjectType.valueOf(_associatedObjectType);
    AssociatedObjectType objectType = AssociatedObjectType.fromObjectType(oType);
    Entitlement objectCreateOrModifyEntitlement = objectType.getObjectCreateEntitlement().getEntitlement();

    if (collObject != null)
    {
      if (objectType.isPrimaryAssociationSupported()){
        _primaryNodeId = assocManager.loadPrimaryNodeId(collObject.getId(), oType);
      }
      associatedNodes = assocManager.loadAssociatedNodes(collObject.getId(), oType);

      if (null != associatedNodes)
      {
        // The nodes are sorted by name so that existing associations are listed alphabetically in
        // the picker.
        Collections.sort(associatedNodes, new GenericPropertyComparator("name", Node.class));
        _nodePickerViews = NodePickerHelper.getNodePickerViews(associatedNodes, NodePickerView.Status.Existing);
      }
      // An existing object is checked against the modify entitlement instead of the create one.
      // This must stay before the lines that read the entitlement: the list of entitlements, the
      // node-role check, the node lookup and the request attribute all use it.
      objectCreateOrModifyEntitlement = objectType.getObjectModifyEntitlement().getEntitlement();
      // retainNodePickerSelections reads a request parameter of this name to keep using the modify
      // entitlement on later round trips.
      request.setAttribute("isObjectEditAction", true);
    }
    //Multi-Institution related code
    _isMultiInstHierarchyAvailable = NodeManagerFactory.getHierarchyManager().isInstitutionalHierarchyAvailable();
    _multiInstEntitlements = Arrays.asList(objectCreateOrModifyEntitlement.getEntitlementUid());

    // This result decides whether a single qualifying node is pre-selected below.
    // performNodePickerValidations also uses it to decide whether an empty picker is an error.
    _canCreateModifyObjectAsNodeAdminOnly = NodeManagerUtil.hasEntitlementInNodeRolesOnly(objectCreateOrModifyEntitlement, collObject);

    if (_canCreateModifyObjectAsNodeAdminOnly == true)
    {
      //if there is only one node for which the current user has this entitlement,
      // then default to that one node as selected.
      NodeAdminManager nodeAdminManager = NodeManagerExFactory.getNodeAdminManager();
      Id currentUserId = ContextManagerFactory.getInstance().getContext().getUserId();
      List<Node> nodes = nodeAdminManager.loadNodesByEntitlements(currentUserId, Arrays.asList(objectCreateOrModifyEntitlement));
      // The picker is pre-filled only when creating, and only when exactly one node qualifies.
      // With zero or several nodes, or when editing, the user chooses. The node is marked Added
      // because it is not yet stored.
      if (collObject == null && nodes.size() == 1)
      {
        _nodePickerViews = NodePickerHelper.getNodePickerViews(nodes, NodePickerView.Status.Added);
        if (objectType.isPrimaryAssociationSupported())
        {
          _primaryNodeId = nodes.get(0).getNodeId();
        }
      }
    }


    //expose the form instance to the request for later methods & pages to access.
    request.setAttribute("nodePickerForm", this);
    request.setAttribute("nodePickerName", BASE_NODE_PICKER_NAME);
    request.setAttribute("objectCreateOrModifyEntitlement", objectCreateOrModifyEntitlement.getEntitlementUid());
    request.setAttribute("canManagePrimary", objectType.isPrimaryAssociationSupported());

  }


  public void performNodePickerValidations(HttpServletRequest request, ActionErrors errors, ReceiptOptions ro) throws Exception
  {
    // Unlike initializeNodeForm, this does not return early when no object type is set, so the
    // type must be set before it is called.
    ObjectType objectType = ObjectType.valueOf(_associatedObjectType);
    String nodePickerValidateErrorKey = null;

    // Types not listed leave the key null, and it is then passed to the bundle lookup as is.
    switch(objectType)
    {
      case Course:
        nodePickerValidateErrorKey = "node.picker.validate.course.node.association";
        break;

      case Organization:
        nodePickerValidateErrorKey = "node.picker.validate.org.node.association";
        break;

      case User:
        nodePickerValidateErrorKey = "node.picker.validate.user.node.association";
        break;

      case Module:
        nodePickerValidateErrorKey = "node.picker.validate.module.node.association";
        break;

      case Tab:
        nodePickerValidateErrorKey = "node.picker.validate.tab.node.association";
        break;

      case TabGroup:
        nodePickerValidateErrorKey = "node.picker.validate.tabgroup.node.association";
        break;
    }

    // An empty picker is rejected only for users limited to node roles. When the picker is not
    // empty and primary association is supported, one node must be marked primary. Both failures
    // report the same message.
    if(CollectionUtils.isEmpty(NodePickerHelper.getNodesInPicker(BASE_NODE_PICKER_NAME, request)))
    {
      if(_canCreateModifyObjectAsNodeAdminOnly)
      {
        addErrorMessage(BundleUtil.getFormattedMessage(MULTI_INST_BUNDLE_NAME, nodePickerValidateErrorKey), ro, errors);
      }
    }
    else
    {
      if(AssociatedObjectType.fromObjectType(objectType).isPrimaryAssociationSupported())
      {
          //Ensure atleast one of them is checked as primary.
          if (NodePickerHelper.getPrimaryNodeSelected(BASE_NODE_PICKER_NAME, request) == null)
          {
            addErrorMessage(BundleUtil.getFormattedMessage(MULTI_INST_BUNDLE_NAME, nodePickerValidateErrorKey), ro, errors);
          }
      }
    }
  }


  /**
   * Helper method that adds error to receipt options and also adds an ActionError.
   * @param msg
   * @param ro
   * @param errors
   */
  protected void addErrorMessage(String msg, ReceiptOptions ro, ActionErrors errors){
    // The message is recorded twice, once on the receipt and once under the "nodeValidation"
    // property of the Struts errors.
    ro.addErrorMessage(msg, null);
    errors.add("nodeValidation", new ActionMessage("error", msg));
  }


  /**
   * This method retains the current state of the Node picker in the form.
   * @param request
   * @throws PersistenceException
   */
  public void retainNodePickerSelections(HttpServletRequest request) throws PersistenceException
  {

    AssociatedObjectType objectType = AssociatedObjectType.fromObjectType(ObjectType.valueOf(_associatedObjectType));

    List<Id> removedNodeIds = NodePickerHelper.getExistingSelectedNodesToDelete(
        BASE_NODE_PICKER_NAME, request);
    List<Id> existingNodeIds = NodePickerHelper.getExistingNodes(BASE_NODE_PICKER_NAME,
        request);
    List<Id> newlyAddedNodeIds = NodePickerHelper.getNewlySelectedNodesToAdd(
        BASE_NODE_PICKER_NAME, request);

    // The views are rebuilt from the posted picker state on every round trip. They are listed in
    // this order: deleted, then added, then existing.
    List<NodePickerView> nodePickerViews = new ArrayList<NodePickerView>();
    for(NodeInternal node : new NodeDAO().loadByIds(removedNodeIds)){
      nodePickerViews.add(new NodePickerView(NodeInternal.parseNodeBean(node), NodePickerView.Status.Deleted));
    }
    for(NodeInternal node : new NodeDAO().loadByIds(newlyAddedNodeIds)){
      nodePickerViews.add(new NodePickerView(NodeInternal.parseNodeBean(node), NodePickerView.Status.Added));
    }
    for(NodeInternal node : new NodeDAO().loadByIds(existingNodeIds)){
      nodePickerViews.add(new NodePickerView(NodeInternal.parseNodeBean(node), NodePickerView.Status.Existing));
    }
    setNodePickerViews(nodePickerViews);

    if(objectType.isPrimaryAssociationSupported())
    {
      // A posted primary id replaces the stored one. An empty or missing parameter keeps the
      // current value.
      String primaryNodeIdStr = request.getParameter("primaryNodeIdStr");
      if (StringUtil.notEmpty(primaryNodeIdStr))
      {
        setPrimaryNodeId(Id.generateId(NodeInternal.DATA_TYPE, primaryNodeIdStr));
      }
      Id nodePickerPrimaryNode = NodePickerHelper.getPrimaryNodeSelected(BASE_NODE_PICKER_NAME, request);
      // The attribute is set only when the picker's primary choice differs from the stored
      // primary, for example after the user picked a new primary and the page is redisplayed.
      if (nodePickerPrimaryNode != null && !nodePickerPrimaryNode.equals(getPrimaryNodeId()))
      {
        request.setAttribute("nodePickerSelectedPrimaryNode", nodePickerPrimaryNode.toExternalString());
      }
    }
    // If the parameter is missing it counts as "false", so the create entitlement is used.
    if (Boolean.parseBoolean(RequestUtil.getStringParameter(request, "isObjectEditAction", "false")))
    {
      setMultiInstEntitlements(Arrays.asList(objectType.getObjectModifyEntitlement().getEntitlementUid()));
      request.setAttribute("objectCreateOrModifyEntitlement", objectType.getObjectModifyEntitlement().getEntitlementUid());
      request.setAttribute("isObjectEditAction", true);
    }
    else
    {
      setMultiInstEntitlements(Arrays.asList(objectType.getObjectCreateEntitlement().getEntitlementUid()));
      request.setAttribute("objectCreateOrModifyEntitlement", objectType.getObjectCreateEntitlement().getEntitlementUid());
    }
    request.setAttribute("nodePickerForm", this);
    request.setAttribute("nodePickerName", BASE_NODE_PICKER_NAME);
    request.setAttribute("canManagePrimary", objectType.isPrimaryAssociationSupported());
  }

  //END delegate helper methods


  public String getNodePickerInstructionKey()
  {
    ObjectType objectType = ObjectType.valueOf(_associatedObjectType);
    switch(objectType)
    {
      case Course:
        return MULTI_INST_BUNDLE_NAME + ":course.edit.node.popup.instructions";

      case Organization:
        return MULTI_INST_BUNDLE_NAME + ":org.edit.node.popup.instructions";

      case User:
        return MULTI_INST_BUNDLE_NAME + ":user.edit.node.popup.instructions";

      case Module:
        return MULTI_INST_BUNDLE_NAME + ":module.edit.node.popup.instructions";

      case Tab:
        return MULTI_INST_BUNDLE_NAME + ":tab.edit.node.popup.instructions";

      case TabGroup:
        return MULTI_INST_BUNDLE_NAME + ":tabgroup.edit.node.popup.instructions";
    }

    // Object types without an instruction key give null.
    return null;
  }


  public boolean getAllowMultipleNodes()
  {
    return this._allowMultiple;
  }

  /**
   * Sets whether more than one Node may be selected from the Picker.
   *
   * @param allowMultiple
   */
  public void setAllowMultipleNodes(boolean allowMultiple)
  {
    this._allowMultiple = allowMultiple;
  }

}
