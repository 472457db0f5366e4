/*
 * Immutable course-menu button style, built by ButtonStyleDbLoader from a button_style row. The
 * nested Type and Shape enums convert to and from the lower-case strings that the loader binds to
 * and reads from the type and shape columns.
 */
package blackboard.data.course;

import blackboard.persist.DataType;
import blackboard.persist.Id;

/**
 * A style of the course menu's buttons: its image is named by type, name and shape.
 */
public class ButtonStyle
{
  /**
   * Id.equals compares data types by reference, so Ids built with this instance equal only other
   * Ids built with this same instance.
   */
  public static final DataType DATA_TYPE = new DataType("button_style");

  /**
   * The shape of a button.
   */
  public enum Shape
  {
    RECTANGULAR;

    /**
     * Gives the lower-case constant name, e.g. RECTANGULAR gives "rectangular".
     */
    public String getPathComponent()
    {
      return name().toLowerCase();
    }

    public static Shape fromPathComponent(String pathComponent)
    {
      // Upper-cases before valueOf, so "rectangular" and "Rectangular" both give RECTANGULAR; an
      // unknown string throws IllegalArgumentException.
      return valueOf(pathComponent.toUpperCase());
    }
  }

  /**
   * The type of a button.
   */
  public enum Type
  {
    SOLID;

    public String getPathComponent()
    {
      return name().toLowerCase();
    }

    public static Type fromPathComponent(String pathComponent)
    {
      // Same case-insensitive lookup as Shape, e.g. "solid" gives SOLID.
      return valueOf(pathComponent.toUpperCase());
    }
  }

  private final Id _id;
  private final String _name;
  private final String _textColor;
  private final Type _type;
  private final Shape _shape;

  public ButtonStyle(Id id, String name, String textColor, Type type, Shape shape)
  {
    _id = id;
    _name = name;
    _textColor = textColor;
    _type = type;
    _shape = shape;
  }

  public Id getId()
  {
    return _id;
  }

  public String getName()
  {
    return _name;
  }

  public String getTextColor()
  {
    return _textColor;
  }

  public Type getType()
  {
    return _type;
  }

  public Shape getShape()
  {
    return _shape;
  }
}
