package blackboard.platform.log;

/**
 * Gives the log service.
 */
public class LogServiceFactory
{
  public static LogService getInstance()
  {
    // A new service is made on each call; all of them share one logger.
    return new LogService();
  }
}
