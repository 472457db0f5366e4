package blackboard.platform.ui.struts.dragdrop;

import blackboard.persist.Id;
import blackboard.portal.data.Layout;
import blackboard.portal.data.Module;
import blackboard.portal.data.ModuleLayout;
import blackboard.portal.data.ModuleLayoutOrder;
import blackboard.portal.data.ModuleType;
import blackboard.portal.persist.LayoutDbLoader;
import blackboard.portal.persist.LayoutDbPersister;
import blackboard.portal.persist.ModuleDbLoader;
import blackboard.portal.persist.ModuleLayoutOrderDbPersister;
import blackboard.portal.persist.ModuleTypeDbLoader;
import blackboard.portal.servlet.ModuleClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends BaseModuleRepositioningAction to implement use of the Portal Layout framework
 */
public abstract class BasePortalModuleRepositioningAction extends BaseModuleRepositioningAction
{

  /*
   * This is the generic method for moving a single module. It takes care of moving the
   * module to a different column or keeping the module in the same column. It takes a
   * layout, a target column and a target location, and issues a call to the portal
   * module framework API
   */
  protected void repositionOne(Layout layout, Id moduleId, int targetCol, int targetLoc)
    throws Exception
  {
    // The loaders are fetched once and reused for every module in every column of the layout.
    ModuleDbLoader moduleDbLoader = ModuleDbLoader.Default.getInstance();
    ModuleTypeDbLoader moduleTypeDbLoader = ModuleTypeDbLoader.Default.getInstance();

    List<List<ModuleLayout>> columns = layout.getColumns();
    int col = 0;
    List<ModuleLayout> moduleColumn;
    ModuleLayout ml;
    // The order is rebuilt from scratch. Each column starts empty and is filled in display order,
    // and the whole order is persisted at the end.
    ModuleLayoutOrder mlo = new ModuleLayoutOrder();

    mlo.setLayoutId(layout.getId());
    Iterator<List<ModuleLayout>> colIter = columns.iterator();

    while (colIter.hasNext())
    { //loop through columns
      moduleColumn = colIter.next();
      List<ModuleLayout> inactiveModules = new ArrayList<ModuleLayout>();
      // The column index follows the layout's column order. col advances once per pass, including
      // passes over empty columns, so later indices stay aligned.
      List<Id> orderColumn = mlo.getColumn(col);
      Iterator<ModuleLayout> moduleIterator = moduleColumn.iterator();

      while (moduleIterator.hasNext())
      { //loop through modules
        ml = moduleIterator.next();
        Module m = moduleDbLoader.heavyLoadById(ml.getModuleId());
        ModuleType mt = moduleTypeDbLoader.loadByExtRef(m.getModuleTypeExtRef());
        // Each module's class is instantiated only so shouldDisplay() can be asked. Module, type
        // and layout must be set before that call.
        ModuleClass moduleClass = (ModuleClass) Class.forName(mt.getClassName()).newInstance();
        moduleClass.setModule(m);
        moduleClass.setModuleType(mt);
        moduleClass.setModuleLayout(ml);
        // The moved module is skipped wherever it currently sits, so it appears once, at the
        // target spot.
        if (!m.getId().equals(moduleId))
        {
          // Hidden or disabled modules are set aside rather than dropped, so they are reinserted
          // at their stored positions.
          if (!m.getInstallAvailable() || !m.getEnabledInd() || !mt.getEnabledInd() || !moduleClass.shouldDisplay())
          {
            inactiveModules.add(ml);
          }
          else
          {
            orderColumn.add(m.getId());
          }
        }
      }

      if (targetCol == col)
      { // if target column is current column
        // A target location past the end appends. With 3 visible modules, targetLoc 5 places the
        // moved module fourth.
        if (targetLoc >= orderColumn.size())
        {
          orderColumn.add(moduleId);
        }
        else
        {
          orderColumn.add(targetLoc, moduleId);
        }
      }

      // Inactive modules go in after the moved module, so their stored positions index into the
      // final list. A position beyond the current size appends.
      Iterator<ModuleLayout> ic = inactiveModules.iterator();
      while (ic.hasNext())
      {
        ml = ic.next();
        if (ml.getPosition() < orderColumn.size())
        {
          orderColumn.add(ml.getPosition(), ml.getModuleId());
        }
        else
        {
          orderColumn.add(ml.getModuleId());
        }
      }
      col++;
    }
    // When targetCol matches no layout column, moduleId is not placed in any column of this order.
    ModuleLayoutOrderDbPersister.Default.getInstance().persist(mlo);
  }

  /*
   * This is the generic method for moving all modules. It uses the passed in list of module of Ids,
   * injects the inactive modules into the list, then persists it back to the database
   */
  protected void repositionAll(Layout layout, List<List<Id>> moduleIds) throws Exception
  {
    ModuleDbLoader moduleDbLoader = ModuleDbLoader.Default.getInstance();
    ModuleTypeDbLoader moduleTypeDbLoader = ModuleTypeDbLoader.Default.getInstance();

    List<List<ModuleLayout>> layoutColumns = layout.getColumns();
    int col = 0;
    // Only as many layout columns as the caller supplied are processed. Inactive modules in any
    // extra layout columns are not reinserted.
    int numCols = moduleIds.size();
    Iterator<List<ModuleLayout>> colIterator = layoutColumns.iterator();

    while (colIterator.hasNext() && col < numCols)
    {
      List<ModuleLayout> inactiveModuleColumn = new ArrayList<ModuleLayout>();
      Iterator<ModuleLayout> moduleIterator = colIterator.next().iterator();
      while (moduleIterator.hasNext())
      { //loop through modules
        ModuleLayout ml = moduleIterator.next();
        Module m = moduleDbLoader.heavyLoadById(ml.getModuleId());
        ModuleType mt = moduleTypeDbLoader.loadByExtRef(m.getModuleTypeExtRef());
        ModuleClass moduleClass = (ModuleClass) Class.forName(mt.getClassName()).newInstance();
        moduleClass.setModule(m);
        moduleClass.setModuleType(mt);
        moduleClass.setModuleLayout(ml);

        // This is the same visibility test as in repositionOne. Only the failing modules are
        // collected, because the caller's lists already hold the visible ones.
        if (!m.getInstallAvailable() || !m.getEnabledInd() || !mt.getEnabledInd() || !moduleClass.shouldDisplay())
        {
          inactiveModuleColumn.add(ml);
        }
      }

      Iterator<ModuleLayout> ic = inactiveModuleColumn.iterator();
      while (ic.hasNext())
      {
        ModuleLayout ml = ic.next();
        // This inserts into the caller's lists, so moduleIds is modified in place. A stored
        // position beyond the list size appends.
        if (ml.getPosition() < moduleIds.get(col).size())
        {
          moduleIds.get(col).add(ml.getPosition(), ml.getModuleId());
        }
        else
        {
          moduleIds.get(col).add(ml.getModuleId());
        }
      }
      col++;
    }

    ModuleLayoutOrder mlo = new ModuleLayoutOrder();
    col = 0;
    Iterator<List<Id>> moduleIdColumnIterator = moduleIds.iterator();

    while (moduleIdColumnIterator.hasNext()) 
    { //loop through columns
      List<Id> moduleIdColumn = moduleIdColumnIterator.next();
      // An empty column is skipped, but col still advances, so later columns keep their original
      // index.
      if (moduleIdColumn.size() > 0)
      {
        List<Id> mloColumn = mlo.getColumn(col);
        mloColumn.addAll(moduleIdColumn);
      }
      col++;
    }

    mlo.setLayoutId(layout.getId());
    ModuleLayoutOrderDbPersister.Default.getInstance().persist(mlo);
  }

  /*
   * This method returns a Layout object based on the user and tab. Most implementations of this
   * method will make use of the LayoutDbLoader to do this. The loadFlatLayout will be used only in
   * the case that we need to move the modules back to default positions, otherwise, we'll use
   * a heavy load by userId and tabId
   */
  protected Layout getHeavyLayout(Id userId, Id tabId, boolean loadFlatLayout) throws Exception
  {
    LayoutDbLoader layoutDbLoader = LayoutDbLoader.Default.getInstance();
    Layout layout = null;
    if (loadFlatLayout)
    {
      // The flat load returns the tab default and never creates a per-user layout row.
      layout = layoutDbLoader.heavyLoadDefaultByTabId(tabId);
    }
    else
    {
      try
      {
        layout = layoutDbLoader.heavyLoadByUserIdAndTabId(userId, tabId);
      }
      catch (Exception e)
      {
        // If the user's layout cannot be loaded, the tab default is used instead. The default
        // check below then creates the user's own row.
        layout = layoutDbLoader.heavyLoadDefaultByTabId(tabId);
      }

      if (layout.isDefaultLayout())
      {
        // When user visits a tab for the first time we create a user layout row for them
        LayoutDbPersister.Default.getInstance().createUserTabLayout(userId, tabId);

        // Reload to be sure we get the latest.
        layout = layoutDbLoader.heavyLoadByUserIdAndTabId(userId, tabId);
      }
    }

    return layout;

  }
}
