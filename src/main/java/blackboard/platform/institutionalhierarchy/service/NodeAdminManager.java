package blackboard.platform.institutionalhierarchy.service;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.security.Entitlement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the node roles that users hold.
 */
public class NodeAdminManager
{
  /**
   * The nodes on which the user holds a node role with any of the entitlements.
   */
  public List<Node> loadNodesByEntitlements(Id userId, List<Entitlement> entitlements) throws PersistenceException
  {
    List<Object> args = new ArrayList<Object>();
    // The user id goes first to match the first placeholder. The uids follow in list order, one
    // per mark.
    args.add(userId);
    for (Entitlement entitlement : entitlements)
    {
      args.add(entitlement.getEntitlementUid());
    }
    // One mark per entitlement, e.g. three entitlements give "?,?,?".
    String marks = String.join(",", Collections.nCopies(entitlements.size(), "?"));
    // DISTINCT lists a node once even when several matching roles sit on it.
    return DbUtil.query("SELECT DISTINCT n.pk1, n.name FROM node n JOIN node_admin a ON a.node_id = n.pk1"
        + " WHERE a.user_id = ? AND a.entitlement_uid IN (" + marks + ")", Node.MAPPER, args.toArray());
  }
}
