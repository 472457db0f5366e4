/*
 * Looks up a module type by the ext ref that a Module carries, giving the class name of its
 * ModuleClass and its enabled flag.
 */
package blackboard.portal.persist;

import blackboard.db.DbUtil;
import blackboard.persist.PersistenceException;
import blackboard.portal.data.ModuleType;

/**
 * Loads portal module types.
 */
public class ModuleTypeDbLoader
{
  public static final class Default
  {
    public static ModuleTypeDbLoader getInstance()
    {
      return new ModuleTypeDbLoader();
    }
  }

  public ModuleType loadByExtRef(String extRef) throws PersistenceException
  {
    // The key is what Module.getModuleTypeExtRef returns.
    return DbUtil.queryOne("SELECT class_name, enabled_ind FROM module_type WHERE ext_ref = ?",
        rs -> new ModuleType(rs.getString(1), rs.getBoolean(2)), extRef);
  }
}
