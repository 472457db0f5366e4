package blackboard.platform.filesystem.manager;

import java.io.File;

/**
 * Finds the theme folders under the bb.themes.dir setting: default/<ext ref> for the themes that
 * come with the system, custom/<ext ref> for the others.
 */
public class BrandingFileManager
{
  public File getThemeDirectory(String extRef, boolean isDefault)
  {
    // For example, ext ref "x", not default, with bb.themes.dir unset, gives themes/custom/x,
    // relative to the working directory.
    return new File(new File(System.getProperty("bb.themes.dir", "themes"), isDefault ? "default" : "custom"), extRef);
  }
}
