package blackboard.data;

import blackboard.persist.Id;

/**
 * An object that has an Id.
 */
public interface Identifiable
{
  /**
   * NodeManagerUtil matches node associations by the key of this Id.
   */
  Id getId();
}
