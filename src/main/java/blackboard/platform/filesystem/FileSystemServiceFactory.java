package blackboard.platform.filesystem;

/**
 * Gives the file system service.
 */
public class FileSystemServiceFactory
{
  public static FileSystemService getInstance()
  {
    // A new service is made on each call; services hold no state.
    return new FileSystemService();
  }
}
