package blackboard.platform.ui.struts.menudesign;

import blackboard.persist.Id;
import blackboard.persist.PersistenceException;

/**
 * Form contract for the menu design pages. MenuDesignActionHelper.setMenuStyle fills the nav
 * style, both colors and the button image URL through these setters.
 */
public interface MenuDesignForm
{

  /**
   * Get button style id for submission
   *
   * @return the current Bb button style Id corresponding to button style selected .
   * @throws PersistenceException
   *         if there is a problem persisting or loading an object.
   */
  public abstract Id getButtonStyleId() throws PersistenceException;

  /**
   * In BaseMenuDesignForm, the type, style name and shape are the first, middle and last path
   * parts of the button image URL. Each is null when no URL is set.
   */
  public abstract String getButtonType();

  public abstract String getButtonShape();

  public abstract String getButtonStyleName();

  /**
   * @return the image url of the selected button style
   */
  public abstract String getButtonImgUrl();

  /**
   * @param imgUrl set selected button image url
   */
  public abstract void setButtonImgUrl(String imgUrl);

  /**
   * @return the nav style field name
   */
  public abstract String getMenuNavStyle();

  /**
   * @param menuNavStyle set nav style field name
   */
  public abstract void setMenuNavStyle(String menuNavStyle);

  /**
   * @return text nav style text color
   */
  public abstract String getNavTextColor();

  /**
   * @param textColor set course nav style text color
   */
  public abstract void setNavTextColor(String textColor);

  /**
   * @return text nav style background color
   */
  public abstract String getNavBgColor();

  /**
   * @param bgColor set course nav style background color
   */
  public abstract void setNavBgColor(String bgColor);

}
