/*
 * Sends error messages and their throwables to the shared "blackboard" java.util.logging logger at
 * SEVERE.
 */
package blackboard.platform.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the application's log through java.util.logging.
 */
public class LogService
{
  private static final Logger LOGGER = Logger.getLogger("blackboard");

  public void logError(String message, Throwable error)
  {
    LOGGER.log(Level.SEVERE, message, error);
  }
}
