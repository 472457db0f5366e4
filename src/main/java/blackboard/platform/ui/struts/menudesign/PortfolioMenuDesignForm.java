package blackboard.platform.ui.struts.menudesign;

/**
 * An {@link MenuDesignForm} designed for Portfolios, going beyond the base interface
 * to support style attributes specific to Portfolios.
 */
public interface PortfolioMenuDesignForm extends MenuDesignForm
{

  /**
   * Get the field name used for Nav Font Type
   * 
   * @return Field name used for Nav Font Type
   */
  public abstract String getNavFontType();

  /**
   * Get the field name used for Nav Font Size
   * 
   * @return Field name used for Nav Font Size
   */
  public abstract String getNavFontSize();

  /**
   * Get whether the default should be applied for text nav style
   * 
   * @return default ind for text nav style
   */
  public abstract boolean getNavDefaultInd();

  /**
   * Get whether the font should be editable for text nav style
   * 
   * @return font editable ind for text nav style
   */
  public abstract boolean getNavFontEditableInd();

  /**
   * Set field name used for Nav Font Type
   * 
   * @param fontType
   *          Field name used for Nav Font Type
   */
  public abstract void setNavFontType(String fontType);

  /**
   * Set field name used for Nav Font Size
   * 
   * @param fontSize
   *          Field name used for Nav Font Size
   */
  public abstract void setNavFontSize(String fontSize);

  /**
   * Set whether default should be applied for text nav style
   * 
   * @param defaultInd
   *          default indicator for text nav style
   */
  public abstract void setNavDefaultInd(boolean defaultInd);

  /**
   * Set whether font should be editable for text nav style
   * 
   * @param fontEditableInd
   *          font editable indicator for text nav style
   */
  public abstract void setNavFontEditableInd(boolean fontEditableInd);

}
