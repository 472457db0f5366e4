package blackboard.platform.intl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The texts of <name>.properties on the classpath; empty where there is no such file.
 */
public class BbResourceBundle
{
  private final Properties _texts = new Properties();

  public BbResourceBundle(String name)
  {
    try (InputStream in = BbResourceBundle.class.getClassLoader().getResourceAsStream(name + ".properties"))
    {
      if (in != null)
      {
        _texts.load(in);
      }
    }
    catch (IOException e)
    {
      // A failed read is rethrown unchecked, so callers need not declare IOException.
      throw new UncheckedIOException(e);
    }
  }

  /**
   * The text of the key, or the key itself where the bundle lacks it.
   */
  public String getString(String key)
  {
    return _texts.getProperty(key, key);
  }
}
