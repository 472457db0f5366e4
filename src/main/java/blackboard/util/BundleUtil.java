/*
 * Fetches a bundle string by key and fills its {0}-style placeholders with args through
 * MessageFormat.
 */
package blackboard.util;

import blackboard.platform.intl.BundleManagerFactory;

import java.text.MessageFormat;

/**
 * Resource bundle helpers.
 */
public class BundleUtil
{
  public static String getFormattedMessage(String bundle, String key, Object... args)
  {
    return MessageFormat.format(BundleManagerFactory.getInstance().getBundle(bundle).getString(key), args);
  }
}
