/*
 * Reads button_style rows through DbUtil and maps each one to a ButtonStyle with a single shared
 * mapper. Enum arguments are bound as their lower-case path components; single-style loads go
 * through queryOne, list loads through query.
 */
package blackboard.persist.course;

import blackboard.data.course.ButtonStyle;
import blackboard.db.DbUtil;
import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

import java.util.List;

/**
 * Loads button styles; the loads of one style throw KeyNotFoundException where there is none.
 */
public class ButtonStyleDbLoader
{
  /**
   * Each call builds a new, stateless loader.
   */
  public static final class Default
  {
    public static ButtonStyleDbLoader getInstance()
    {
      return new ButtonStyleDbLoader();
    }
  }

  /**
   * Ends with WHERE so each query appends its own condition.
   */
  private static final String SELECT = "SELECT pk1, name, text_color, type, shape FROM button_style WHERE ";

  /**
   * Columns are read by position, so they must stay in SELECT's order.
   */
  private static final DbUtil.RowMapper<ButtonStyle> MAPPER = rs -> new ButtonStyle(
      new Id(ButtonStyle.DATA_TYPE, rs.getLong(1)), rs.getString(2), rs.getString(3),
      ButtonStyle.Type.fromPathComponent(rs.getString(4)), ButtonStyle.Shape.fromPathComponent(rs.getString(5)));

  public ButtonStyle loadById(Id id) throws PersistenceException
  {
    return DbUtil.queryOne(SELECT + "pk1 = ?", MAPPER, id);
  }

  public ButtonStyle loadByNameAndShapeAndType(String name, ButtonStyle.Shape shape, ButtonStyle.Type type)
      throws PersistenceException
  {
    // Arguments are bound in placeholder order: name, shape, type.
    return DbUtil.queryOne(SELECT + "name = ? AND shape = ? AND type = ?", MAPPER, name, shape.getPathComponent(),
        type.getPathComponent());
  }

  public List<ButtonStyle> loadByTypeAndShape(ButtonStyle.Type type, ButtonStyle.Shape shape)
      throws PersistenceException
  {
    return loadByTypeAndShapeAndDescriptionFilter(type, shape, null);
  }

  /**
   * The styles of the type and shape whose description contains the filter; all of them where the
   * filter is null.
   */
  public List<ButtonStyle> loadByTypeAndShapeAndDescriptionFilter(ButtonStyle.Type type, ButtonStyle.Shape shape,
      String filter) throws PersistenceException
  {
    // The third placeholder gets a boolean: a null filter binds true and every row of the type and
    // shape matches; otherwise LOCATE keeps rows whose description contains the filter, e.g.
    // "blue" matches "dark blue". Rows come back ordered by pk1.
    return DbUtil.query(SELECT + "type = ? AND shape = ? AND (? OR LOCATE(?, description) > 0) ORDER BY pk1", MAPPER,
        type.getPathComponent(), shape.getPathComponent(), filter == null, filter);
  }
}
