package blackboard.platform.ui.struts.module;

import blackboard.persist.Id;
import blackboard.portal.data.Layout;
import blackboard.portal.persist.LayoutDbLoader;
import blackboard.portal.persist.LayoutDbPersister;

/**
 * This is a portal specific form of the controller implementation. This
 * provides portal specific operations.
 */
public abstract class BasePortalModuleDisplayControllerAction extends BaseModuleDisplayControllerAction {
    /**
     * Returns the tab's shared default layout when loadDefault is set, otherwise the user's own
     * layout, created on first use.
     */
    protected Layout getLayout(Id userId, Id tabId, boolean loadDefault) throws Exception {
        LayoutDbLoader layoutDbLoader = LayoutDbLoader.Default.getInstance();
        LayoutDbPersister layoutDbPersister = null;
        Layout layout = null;

        if (loadDefault) {
            layout = layoutDbLoader.loadDefaultByTabId(tabId);
        } else {
            try {
                layout = layoutDbLoader.loadByUserIdAndTabId(userId, tabId);
            } catch (Exception e) {
                layout = layoutDbLoader.loadDefaultByTabId(tabId);
            }

            // No user layout yet: create one for this user and tab, then load it
            if (layout.isDefaultLayout()) {
                layoutDbPersister = LayoutDbPersister.Default.getInstance();
                layoutDbPersister.createUserTabLayout(userId, tabId);
                layout = layoutDbLoader.loadByUserIdAndTabId(userId, tabId);
            }
        }

        return layout;
    }
}
