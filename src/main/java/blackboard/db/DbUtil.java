package blackboard.db;

import blackboard.persist.Id;
import blackboard.persist.KeyNotFoundException;
import blackboard.persist.PersistenceException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The JDBC helper of the loaders and persisters: a connection to the database that the bb.db.url
 * setting names, a query that maps rows and an update. Id arguments are bound as their keys.
 */
public final class DbUtil
{
  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database, and its rows, alive between the connections
   * that each call opens and closes.
   */
  public static final String DEFAULT_URL =
      "jdbc:h2:mem:bb;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

  /**
   * Maps the current row of a result set to an object.
   */
  public interface RowMapper<T>
  {
    T map(ResultSet rs) throws SQLException;
  }

  /**
   * Rows come in result-set order, and no rows give an empty list. Each call uses its own
   * connection, so two calls never share a transaction.
   */
  public static <T> List<T> query(String sql, RowMapper<T> mapper, Object... args) throws PersistenceException
  {
    try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, args);
        ResultSet rs = ps.executeQuery())
    {
      List<T> rows = new ArrayList<T>();
      while (rs.next())
      {
        rows.add(mapper.map(rs));
      }
      return rows;
    }
    catch (SQLException e)
    {
      throw new PersistenceException(e.getMessage(), e);
    }
  }

  /**
   * The first row that the query finds; KeyNotFoundException where it finds none.
   */
  public static <T> T queryOne(String sql, RowMapper<T> mapper, Object... args) throws PersistenceException
  {
    List<T> rows = query(sql, mapper, args);
    if (rows.isEmpty())
    {
      throw new KeyNotFoundException("No row for " + Arrays.toString(args) + " in: " + sql);
    }
    // Only the first row is returned and any further rows are ignored.
    return rows.get(0);
  }

  public static int update(String sql, Object... args) throws PersistenceException
  {
    try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, args))
    {
      // Returns the number of rows changed.
      return ps.executeUpdate();
    }
    catch (SQLException e)
    {
      throw new PersistenceException(e.getMessage(), e);
    }
  }

  private static Connection getConnection() throws SQLException
  {
    // The setting is read on every connection, so a change applies from the next call.
    return DriverManager.getConnection(System.getProperty("bb.db.url", DEFAULT_URL));
  }

  private static PreparedStatement prepare(Connection con, String sql, Object[] args) throws SQLException
  {
    PreparedStatement ps = con.prepareStatement(sql);
    for (int i = 0; i < args.length; i++)
    {
      // JDBC parameters count from 1. Only the key of an Id is bound; its data type is not
      // checked.
      ps.setObject(i + 1, args[i] instanceof Id ? ((Id) args[i]).getKey() : args[i]);
    }
    return ps;
  }
}
