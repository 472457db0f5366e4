package blackboard.portal.data;

import blackboard.persist.Id;

/**
 * The place of a module in its layout column.
 */
public class ModuleLayout
{
  private final Id _moduleId;
  /**
   * Zero-based place in the column, as ModuleLayoutOrderDbPersister writes it; loads sort by it.
   */
  private final int _position;

  public ModuleLayout(Id moduleId, int position)
  {
    _moduleId = moduleId;
    _position = position;
  }

  public Id getModuleId()
  {
    return _moduleId;
  }

  public int getPosition()
  {
    return _position;
  }
}
