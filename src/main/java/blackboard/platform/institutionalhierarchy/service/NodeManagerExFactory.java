package blackboard.platform.institutionalhierarchy.service;

/**
 * Gives the node association and node admin managers.
 */
public class NodeManagerExFactory
{
  public static NodeAssociationManagerEx getAssociationManagerEx()
  {
    // New managers are made on each call; they hold no state.
    return new NodeAssociationManagerEx();
  }

  public static NodeAdminManager getNodeAdminManager()
  {
    return new NodeAdminManager();
  }
}
