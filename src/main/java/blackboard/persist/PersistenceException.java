package blackboard.persist;

/**
 * Thrown when loading or storing an object fails.
 */
public class PersistenceException extends Exception
{
  private static final long serialVersionUID = 1L;

  public PersistenceException(String message)
  {
    super(message);
  }

  /**
   * Keeps the cause, such as the SQLException that DbUtil wraps.
   */
  public PersistenceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
