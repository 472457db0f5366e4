/*
 * Resolves the theme that a host's branding uses and locates that theme's stylesheet on disk. The
 * first method goes from host and user to a branding, then to the theme by its id. The second asks
 * the file system service for the branding file manager and appends theme.css to the theme's
 * folder.
 */
package blackboard.platform.branding;

import blackboard.persist.Id;
import blackboard.persist.PersistenceException;
import blackboard.platform.branding.common.Branding;
import blackboard.platform.branding.common.Theme;
import blackboard.platform.branding.service.ThemeManagerFactory;
import blackboard.platform.filesystem.FileSystemServiceFactory;
import blackboard.platform.filesystem.manager.BrandingFileManager;
import blackboard.util.ContextCachingLoader;

import java.io.File;

/**
 * Branding helpers.
 */
public class BrandingUtil
{
  /**
   * The theme of the host's branding.
   */
  public static Theme getCurrentBrandTheme(String host, Id userId) throws PersistenceException
  {
    Branding branding = ContextCachingLoader.loadBrandingByHostAndUserId(host, userId);
    return ThemeManagerFactory.getInstance().getThemeByThemeId(branding.getThemeId());
  }

  /**
   * The path of theme.css in the theme's directory.
   */
  public static String getThemeCssFilePath(Theme theme)
  {
    // The cast holds because FileSystemService returns a BrandingFileManager for
    // Branding.DATA_TYPE.
    BrandingFileManager fileManager = (BrandingFileManager) FileSystemServiceFactory.getInstance()
        .getFileManager(Branding.DATA_TYPE);
    // E.g. a non-default theme with ext ref "ocean" and no bb.themes.dir set gives
    // themes/custom/ocean/theme.css, using the platform's separator.
    return new File(fileManager.getThemeDirectory(theme.getExtRef(), theme.getIsDefault()), "theme.css").getPath();
  }
}
