/*
 * Reads one module row by primary key into a Module, reusing the given id rather than reading pk1
 * back.
 */
package blackboard.portal.persist;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.portal.data.Module;

/**
 * Loads portal modules.
 */
public class ModuleDbLoader
{
  public static final class Default
  {
    public static ModuleDbLoader getInstance()
    {
      return new ModuleDbLoader();
    }
  }

  public Module heavyLoadById(Id id) throws PersistenceException
  {
    // The flags come from install_available and then enabled_ind, in the order the Module
    // constructor takes them.
    return DbUtil.queryOne("SELECT module_type_ext_ref, install_available, enabled_ind FROM module WHERE pk1 = ?",
        rs -> new Module(id, rs.getString(1), rs.getBoolean(2), rs.getBoolean(3)), id);
  }
}
