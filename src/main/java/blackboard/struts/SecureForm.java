package blackboard.struts;

import org.apache.struts.action.ActionForm;

/**
 * Base of the forms that the secure actions use.
 */
public class SecureForm extends ActionForm
{
  /**
   * ActionForm is Serializable, so the form declares its serial version.
   */
  private static final long serialVersionUID = 1L;
}
