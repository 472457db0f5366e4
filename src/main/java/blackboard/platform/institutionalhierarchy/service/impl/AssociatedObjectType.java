/*
 * Maps each ObjectType to whether it supports a primary node association and to its create and
 * modify entitlements. The entitlement uids are built from a short name given in each constant.
 * fromObjectType finds the constant for an ObjectType by a linear scan.
 */
package blackboard.platform.institutionalhierarchy.service.impl;

import blackboard.platform.institutionalhierarchy.service.ObjectType;
import blackboard.platform.security.Entitlement;

/**
 * What the hierarchy knows of each kind of associated object: whether it has a primary node, and
 * the entitlements to create and to modify one.
 */
public enum AssociatedObjectType
{
  /**
   * The third argument forms the entitlement uids, e.g. "course" gives system.course.CREATE and
   * system.course.MODIFY.
   */
  Course(ObjectType.Course, true, "course"),
  Organization(ObjectType.Organization, true, "org"),
  User(ObjectType.User, true, "user"),
  /**
   * Module, Tab and TabGroup cannot have a primary node.
   */
  Module(ObjectType.Module, false, "module"),
  Tab(ObjectType.Tab, false, "tab"),
  TabGroup(ObjectType.TabGroup, false, "tabgroup");

  /**
   * An entitlement that an object type requires.
   */
  public static class ObjectEntitlement
  {
    private final Entitlement _entitlement;

    /**
     * Package-private, so only code in this package builds these wrappers.
     */
    ObjectEntitlement(String entitlementUid)
    {
      _entitlement = new Entitlement(entitlementUid);
    }

    public Entitlement getEntitlement()
    {
      return _entitlement;
    }

    /**
     * Returns the uid of the wrapped entitlement.
     */
    public String getEntitlementUid()
    {
      return _entitlement.getEntitlementUid();
    }
  }

  private final ObjectType _objectType;
  private final boolean _primaryAssociationSupported;
  private final ObjectEntitlement _createEntitlement;
  private final ObjectEntitlement _modifyEntitlement;

  AssociatedObjectType(ObjectType objectType, boolean primaryAssociationSupported, String name)
  {
    _objectType = objectType;
    _primaryAssociationSupported = primaryAssociationSupported;
    // Both wrappers are built once per constant, so the getters return the same instance on each
    // call.
    _createEntitlement = new ObjectEntitlement("system." + name + ".CREATE");
    _modifyEntitlement = new ObjectEntitlement("system." + name + ".MODIFY");
  }

  /**
   * Compares by identity over values(); every ObjectType constant has a match, and a null argument
   * falls through to IllegalArgumentException.
   */
  public static AssociatedObjectType fromObjectType(ObjectType objectType)
  {
    for (AssociatedObjectType type : values())
    {
      if (type._objectType == objectType)
      {
        return type;
      }
    }
    throw new IllegalArgumentException("No associated object type for " + objectType);
  }

  public boolean isPrimaryAssociationSupported()
  {
    return _primaryAssociationSupported;
  }

  public ObjectEntitlement getObjectCreateEntitlement()
  {
    return _createEntitlement;
  }

  public ObjectEntitlement getObjectModifyEntitlement()
  {
    return _modifyEntitlement;
  }
}
