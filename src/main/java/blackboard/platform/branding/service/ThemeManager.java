/*
 * Loads themes one by id or all at once, sharing one SELECT and one row mapper over DbUtil.
 */
package blackboard.platform.branding.service;

import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.branding.common.Theme;

import java.util.List;

/**
 * Loads themes.
 */
public class ThemeManager
{
  private static final String SELECT = "SELECT ext_ref, name, is_default FROM theme";

  private static final DbUtil.RowMapper<Theme> MAPPER = rs -> new Theme(rs.getString(1), rs.getString(2),
      rs.getBoolean(3));

  public Theme getThemeByThemeId(Id themeId) throws PersistenceException
  {
    // Throws KeyNotFoundException when no theme has that pk1.
    return DbUtil.queryOne(SELECT + " WHERE pk1 = ?", MAPPER, themeId);
  }

  public List<Theme> getAllThemes() throws PersistenceException
  {
    // Sorted by pk1; returns an empty list when the table is empty.
    return DbUtil.query(SELECT + " ORDER BY pk1", MAPPER);
  }
}
