package blackboard.platform.security;

/**
 * A permission, named by its uid.
 */
public class Entitlement
{
  /**
   * Entitlement has no equals, so compare entitlements by uid.
   */
  private final String _entitlementUid;

  public Entitlement(String entitlementUid)
  {
    _entitlementUid = entitlementUid;
  }

  public String getEntitlementUid()
  {
    return _entitlementUid;
  }
}
