package blackboard.platform.ui.exception;

import blackboard.platform.intl.BundleManagerFactory;

/**
 * A failure whose message is a key in a resource bundle.
 */
public class GenericMessageKeyException extends Exception
{
  private static final long serialVersionUID = 1L;

  private final String _bundleName;

  public GenericMessageKeyException(String bundleName, String messageKey)
  {
    // The key is passed as the message, so getMessage returns the key and getLocalizedMessage
    // looks up its text.
    super(messageKey);
    _bundleName = bundleName;
  }

  /**
   * The bundle's text for the message key.
   */
  @Override
  public String getLocalizedMessage()
  {
    return BundleManagerFactory.getInstance().getBundle(_bundleName).getString(getMessage());
  }
}
