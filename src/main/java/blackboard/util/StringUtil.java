/*
 * Emptiness checks that accept null; a string of spaces counts as not empty.
 */
package blackboard.util;

/**
 * String helpers.
 */
public class StringUtil
{
  public static boolean isEmpty(String s)
  {
    return s == null || s.isEmpty();
  }

  public static boolean notEmpty(String s)
  {
    return !isEmpty(s);
  }
}
