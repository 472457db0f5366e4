package blackboard.portal.servlet;

import blackboard.portal.data.Module;
import blackboard.portal.data.ModuleLayout;
import blackboard.portal.data.ModuleType;

/**
 * Decides whether a module displays. A module type names this class, which displays every module,
 * or a subclass that decides otherwise from the module, its type and its layout.
 */
public class ModuleClass
{
  /**
   * Set through the setters before shouldDisplay. This class ignores them, and subclasses read
   * them.
   */
  protected Module _module;
  protected ModuleType _moduleType;
  protected ModuleLayout _moduleLayout;

  public void setModule(Module module)
  {
    _module = module;
  }

  public void setModuleType(ModuleType moduleType)
  {
    _moduleType = moduleType;
  }

  public void setModuleLayout(ModuleLayout moduleLayout)
  {
    _moduleLayout = moduleLayout;
  }

  public boolean shouldDisplay()
  {
    // Every module displays unless a subclass overrides this.
    return true;
  }
}
