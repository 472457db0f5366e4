package blackboard.platform.context;

import blackboard.persist.Id;

/**
 * The context of the current request: the signed-in user, null where nobody is signed in.
 */
public class Context
{
  private final Id _userId;

  public Context(Id userId)
  {
    _userId = userId;
  }

  /**
   * Null when nobody is signed in.
   */
  public Id getUserId()
  {
    return _userId;
  }
}
