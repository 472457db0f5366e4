/*
 * Holds a portal module as ModuleDbLoader reads it: its id, the ext ref that ModuleTypeDbLoader
 * looks its type up by, and the install_available and enabled_ind flags.
 */
package blackboard.portal.data;

import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * A portal module.
 */
public class Module
{
  /**
   * The data type of module ids; LayoutDbLoader and the tests build module ids with it.
   */
  public static final DataType DATA_TYPE = new DataType("module");

  private final Id _id;
  private final String _moduleTypeExtRef;
  private final boolean _installAvailable;
  private final boolean _enabledInd;

  public Module(Id id, String moduleTypeExtRef, boolean installAvailable, boolean enabledInd)
  {
    _id = id;
    _moduleTypeExtRef = moduleTypeExtRef;
    _installAvailable = installAvailable;
    _enabledInd = enabledInd;
  }

  public Id getId()
  {
    return _id;
  }

  public String getModuleTypeExtRef()
  {
    return _moduleTypeExtRef;
  }

  public boolean getInstallAvailable()
  {
    return _installAvailable;
  }

  public boolean getEnabledInd()
  {
    return _enabledInd;
  }
}
