package blackboard.util;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.branding.common.Branding;
import blackboard.platform.branding.common.Theme;

/**
 * Loads what a request's context needs.
 */
public class ContextCachingLoader
{
  /**
   * The branding of the host, else the default branding (the one with no host).
   */
  public static Branding loadBrandingByHostAndUserId(String host, Id userId) throws PersistenceException
  {
    // "host IS NULL" is false for the host's own row, so that row sorts ahead of the default.
    return DbUtil.queryOne("SELECT theme_id FROM branding WHERE host = ? OR host IS NULL ORDER BY host IS NULL",
        rs -> new Branding(new Id(Theme.DATA_TYPE, rs.getLong(1))), host);
  }
}
