package blackboard.platform.institutionalhierarchy.service.impl;

import blackboard.data.Identifiable;
import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.security.Entitlement;

/**
 * Entitlement checks of the institutional hierarchy.
 */
public class NodeManagerUtil
{
  /**
   * True when the current user lacks the entitlement system-wide but holds it through a node role,
   * on a node associated with the object where one is given.
   */
  public static boolean hasEntitlementInNodeRolesOnly(Entitlement entitlement, Identifiable object)
      throws PersistenceException
  {
    // Null when nobody is signed in. Then user_id = NULL matches no row, so the result is false.
    Id userId = ContextManagerFactory.getInstance().getContext().getUserId();
    String uid = entitlement.getEntitlementUid();
    // Holding the entitlement system-wide answers false before any node role is looked at.
    if (count("SELECT COUNT(*) FROM user_entitlement WHERE user_id = ? AND entitlement_uid = ?", userId, uid) > 0)
    {
      return false;
    }
    String nodeRoles = "SELECT COUNT(*) FROM node_admin WHERE user_id = ? AND entitlement_uid = ?";
    if (object == null)
    {
      return count(nodeRoles, userId, uid) > 0;
    }
    // The association is matched by object id alone, not by object type.
    return count(nodeRoles + " AND node_id IN (SELECT node_id FROM node_association WHERE object_id = ?)",
        userId, uid, object.getId()) > 0;
  }

  private static int count(String sql, Object... args) throws PersistenceException
  {
    // COUNT always yields one row, so queryOne never throws KeyNotFoundException here.
    return DbUtil.queryOne(sql, rs -> rs.getInt(1), args);
  }
}
