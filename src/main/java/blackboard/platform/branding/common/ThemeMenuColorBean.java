/*
 * Immutable theme menu colours with a display name; equality and hashing use only the two colours.
 */
package blackboard.platform.branding.common;

import java.util.Objects;

/**
 * The course menu colours of a theme; two are equal when both colours are.
 */
public class ThemeMenuColorBean
{
  private final String _name;
  private final String _textColor;
  private final String _bgColor;

  public ThemeMenuColorBean(String name, String textColor, String bgColor)
  {
    _name = name;
    _textColor = textColor;
    _bgColor = bgColor;
  }

  public String getName()
  {
    return _name;
  }

  public String getTextColor()
  {
    return _textColor;
  }

  public String getBgColor()
  {
    return _bgColor;
  }

  @Override
  public boolean equals(Object o)
  {
    // The name is ignored, so beans with the same two colours are equal under different names;
    // Objects.equals allows either colour to be null.
    return o instanceof ThemeMenuColorBean && Objects.equals(((ThemeMenuColorBean) o)._textColor, _textColor)
        && Objects.equals(((ThemeMenuColorBean) o)._bgColor, _bgColor);
  }

  @Override
  public int hashCode()
  {
    // Hashes the same two fields that equals compares, so equal beans share a hash.
    return Objects.hash(_textColor, _bgColor);
  }
}
