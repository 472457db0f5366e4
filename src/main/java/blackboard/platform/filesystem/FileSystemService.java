package blackboard.platform.filesystem;

import blackboard.persist.DataType;
import blackboard.platform.branding.common.Branding;
import blackboard.platform.filesystem.manager.BrandingFileManager;

/**
 * Gives the manager of the files that belong to a data type.
 */
public class FileSystemService
{
  public Object getFileManager(DataType dataType)
  {
    // Data types compare by identity, and every other data type throws IllegalArgumentException.
    // The return type is Object, so callers cast.
    if (dataType == Branding.DATA_TYPE)
    {
      return new BrandingFileManager();
    }
    throw new IllegalArgumentException("No file manager for " + dataType);
  }
}
