package blackboard.persist;

/**
 * The type of the objects that an Id names.
 */
public final class DataType
{
  private final String _name;

  /**
   * DataType has no equals, so data types compare by identity, and Id.equals and FileSystemService
   * rely on the shared DATA_TYPE constants.
   */
  public DataType(String name)
  {
    _name = name;
  }

  @Override
  public String toString()
  {
    return _name;
  }
}
