/*
 * Immutable identifier that pairs a data type with a numeric key; a negative key marks it as
 * unset.
 */
package blackboard.persist;

/**
 * The identifier of a persisted object: its data type and its numeric key.
 */
public final class Id
{
  private final DataType _dataType;
  private final long _key;

  public Id(DataType dataType, long key)
  {
    _dataType = dataType;
    _key = key;
  }

  /**
   * Parses a decimal key, e.g. "42" gives key 42; a non-numeric string becomes a
   * PersistenceException that keeps the cause.
   */
  public static Id generateId(DataType dataType, String key) throws PersistenceException
  {
    try
    {
      return new Id(dataType, Long.parseLong(key));
    }
    catch (NumberFormatException e)
    {
      throw new PersistenceException("Not a valid " + dataType + " key: " + key, e);
    }
  }

  public static boolean isValid(Id id)
  {
    return id != null && id.isSet();
  }

  public boolean isSet()
  {
    // Zero counts as set; only negative keys are unset.
    return _key >= 0;
  }

  public long getKey()
  {
    return _key;
  }

  public String toExternalString()
  {
    return String.valueOf(_key);
  }

  @Override
  public boolean equals(Object o)
  {
    // Data types are compared by reference, so equal keys under different DataType instances
    // differ.
    return o instanceof Id && ((Id) o)._dataType == _dataType && ((Id) o)._key == _key;
  }

  @Override
  public int hashCode()
  {
    // Hashes the key alone, which stays consistent with equals because equal Ids share a key.
    return Long.hashCode(_key);
  }
}
