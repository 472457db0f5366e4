package blackboard.persist;

/**
 * Thrown when a load by key finds no row.
 */
public class KeyNotFoundException extends PersistenceException
{
  private static final long serialVersionUID = 1L;

  /**
   * This is a PersistenceException, so handlers of that also catch a missing row.
   */
  public KeyNotFoundException(String message)
  {
    super(message);
  }
}
