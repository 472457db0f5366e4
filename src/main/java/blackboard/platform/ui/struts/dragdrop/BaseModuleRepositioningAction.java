package blackboard.platform.ui.struts.dragdrop;

import blackboard.struts.LegacySecureAction;

/**
 * Base of the actions that reposition modules by drag and drop.
 */
public abstract class BaseModuleRepositioningAction extends LegacySecureAction
{
}
