/*
 * Returns a new NodeHierarchyManager on each call.
 */
package blackboard.platform.institutionalhierarchy.service;

/**
 * Gives the hierarchy manager.
 */
public class NodeManagerFactory
{
  public static NodeHierarchyManager getHierarchyManager()
  {
    return new NodeHierarchyManager();
  }
}
