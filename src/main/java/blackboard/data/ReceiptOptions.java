package blackboard.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages that the receipt of a page shows.
 */
public class ReceiptOptions
{
  private final List<String> _errorMessages = new ArrayList<String>();

  /**
   * Adds the message, followed by its detail where one is given.
   */
  public void addErrorMessage(String message, String detail)
  {
    // A null detail adds the message alone. Otherwise a single space joins the message and the
    // detail.
    _errorMessages.add(detail == null ? message : message + " " + detail);
  }

  public List<String> getErrorMessages()
  {
    // This is the live list, so changes made by callers show on the receipt.
    return _errorMessages;
  }
}
