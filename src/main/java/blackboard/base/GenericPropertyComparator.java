/*
 * Orders beans by the natural order of one named property, which Commons BeanUtils reads on every
 * comparison, so a bean list can be sorted by a property chosen at run time.
 */
package blackboard.base;

import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Compares two beans of a class by one of their properties.
 */
public class GenericPropertyComparator implements Comparator<Object>
{
  private final String _property;

  public GenericPropertyComparator(String property, Class<?> beanClass)
  {
    _property = property;
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public int compare(Object a, Object b)
  {
    try
    {
      // Reads the property from both beans and compares a's value with b's, so a's value must be
      // Comparable.
      return ((Comparable) PropertyUtils.getProperty(a, _property)).compareTo(PropertyUtils.getProperty(b, _property));
    }
    catch (ReflectiveOperationException e)
    {
      // Comparator.compare cannot throw checked exceptions, so reflective failures such as a
      // missing getter are wrapped in an unchecked one.
      throw new IllegalArgumentException("Cannot read " + _property, e);
    }
  }
}
