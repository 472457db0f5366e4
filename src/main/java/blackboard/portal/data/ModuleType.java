package blackboard.portal.data;

/**
 * The type of a portal module, naming the ModuleClass that displays its modules.
 */
public class ModuleType
{
  /**
   * Fully qualified name of ModuleClass or a subclass, as the test stores
   * ModuleClass.class.getName().
   */
  private final String _className;
  private final boolean _enabledInd;

  public ModuleType(String className, boolean enabledInd)
  {
    _className = className;
    _enabledInd = enabledInd;
  }

  public String getClassName()
  {
    return _className;
  }

  public boolean getEnabledInd()
  {
    return _enabledInd;
  }
}
