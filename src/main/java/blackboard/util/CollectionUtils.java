/*
 * Treats a null collection the same as an empty one.
 */
package blackboard.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class CollectionUtils
{
  public static boolean isEmpty(Collection<?> c)
  {
    return c == null || c.isEmpty();
  }
}
