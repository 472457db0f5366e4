/*
 * Form bean that holds the menu design page's nav style, text-menu colors and selected button
 * image URL. Button type, style name and shape are not stored; each getter parses them back out of
 * the stored URL through MenuDesignActionHelper. The button style id is then loaded from those
 * three parts.
 */
package blackboard.platform.ui.struts.menudesign;

import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.struts.SecureForm;
import blackboard.util.CdnUtil;

/**
 * <P>This Form bean is used to hold information and submit information from the courseMenuDesign page.
 */
public class BaseMenuDesignForm extends SecureForm implements MenuDesignForm
{

  protected String _menuNavStyle;
  protected String _navBgColor;
  protected String _navTextColor;
  /**
   * Holds only URLs that passed getValidButtonImgUrl, so the parsing getters can rely on the
   * cnavbtns path and the blank.png ending being present.
   */
  protected String _buttonImgUrl;


  /* (non-Javadoc)
   * @see blackboard.platform.ui.struts.menudesign.MenuDesignForm#getButtonStyleId()
   */
  @Override
  public Id getButtonStyleId() throws PersistenceException
  {    
    // Yields null while any of the three parts is empty, such as before a button URL has been set.
    return MenuDesignActionHelper.getButtonStyleId(getButtonStyleName(), getButtonShape(), getButtonType());
  }

  /* (non-Javadoc)
   * @see blackboard.platform.ui.struts.menudesign.MenuDesignForm#getButtonType()
   */
  @Override
  public String getButtonType()
  {
    // For a path ending "/images/ci/cnavbtns/a/b/c/blank.png", type is "a", style name is "b" and
    // shape is "c".
    return MenuDesignActionHelper.getButtonType(_buttonImgUrl);
  }

  /* (non-Javadoc)
   * @see blackboard.platform.ui.struts.menudesign.MenuDesignForm#getButtonShape()
   */
  @Override
  public String getButtonShape()
  {
    return MenuDesignActionHelper.getButtonShape(_buttonImgUrl);
  }

  /* (non-Javadoc)
   * @see blackboard.platform.ui.struts.menudesign.MenuDesignForm#getButtonStyleName()
   */
  @Override
  public String getButtonStyleName()
  {
    return MenuDesignActionHelper.getButtonStyleName(_buttonImgUrl);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public String getButtonImgUrl()
  {
    // The stored value already passed through getCdnURL during validation and is passed through it
    // again here.
    return CdnUtil.getCdnURL(_buttonImgUrl);
  }

  /** 
   * {@inheritDoc}
   */
  @Override
  public void setButtonImgUrl(String imgUrl)
  {
    // Null input, or input that is not three word-or-hyphen names followed by a trailing
    // /blank.png, throws IllegalArgumentException and leaves the previous value in place.
    _buttonImgUrl = MenuDesignActionHelper.getValidButtonImgUrl(imgUrl);
  }


  /** 
   * {@inheritDoc}
   */
  @Override
  public String getMenuNavStyle()
  {
    return _menuNavStyle;
  }


  /** 
   * {@inheritDoc}
   */
  @Override
  public void setMenuNavStyle(String menuNavStyle)
  {   
    _menuNavStyle = menuNavStyle;
  }


  /** 
   * {@inheritDoc}
   */
  @Override
  public String getNavBgColor()
  {
    return _navBgColor;
  }


  /** 
   * {@inheritDoc}
   */
  @Override
  public void setNavBgColor(String bgColor)
  {
    _navBgColor = bgColor;
  }


  /** 
   * {@inheritDoc}
   */
  @Override
  public String getNavTextColor()
  {
    return _navTextColor;
  }


  /** 
   * {@inheritDoc}
   */
  @Override
  public void setNavTextColor(String textColor)
  {
    _navTextColor = textColor;
  }
 
}
