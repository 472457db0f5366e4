/*
 * Checks, against the database, that moving modules in a user's layout of a tab works around a
 * module that is not enabled. Module 42 keeps its slot while the active modules fill the others,
 * and the default layout keeps its seeded order. The test seeds one module type backed by
 * ModuleClass, four modules and a two-column default layout. It then calls the action's methods
 * directly and compares columns rendered as lists of ids.
 */
package blackboard.platform.ui.struts.dragdrop;

import static org.junit.Assert.assertEquals;

import blackboard.db.DbUtil;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.portal.data.Layout;
import blackboard.portal.data.Module;
import blackboard.portal.servlet.ModuleClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class BasePortalModuleRepositioningActionTest
{
  /**
   * An empty anonymous subclass is enough to get an instance whose methods the test calls.
   */
  private final BasePortalModuleRepositioningAction _action = new BasePortalModuleRepositioningAction()
  {
  };

  @Test
  public void repositionsAroundAnInactiveModule() throws Exception
  {
    // ModuleClass, whose shouldDisplay is always true, backs the one type that all four modules
    // use.
    DbUtil.update("INSERT INTO module_type VALUES ('on', ?, TRUE)", ModuleClass.class.getName());
    // Module 42 alone has FALSE as its last value, the enabled flag, which makes it the inactive
    // module.
    DbUtil.update("INSERT INTO module VALUES (41, 'on', TRUE, TRUE), (42, 'on', TRUE, FALSE),"
        + " (43, 'on', TRUE, TRUE), (44, 'on', TRUE, TRUE)");
    // Layout 400 belongs to tab 40 and has no user, so it is that tab's default layout, with two
    // columns.
    DbUtil.update("INSERT INTO layout VALUES (400, 40, NULL, 2)");
    DbUtil.update("INSERT INTO module_layout VALUES (400, 41, 0, 0), (400, 42, 0, 1), (400, 43, 0, 2), (400, 44, 1, 0)");
    Id user = new Id(new DataType("user"), 4);
    Id tab = new Id(new DataType("tab"), 40);

    // Moves 41 to column 1, position 0. Column 0 was 41, 42, 43; 42 keeps position 1 and 43 moves
    // up to 0, giving [[43, 42], [41, 44]].
    _action.repositionOne(_action.getHeavyLayout(user, tab, false), new Id(Module.DATA_TYPE, 41), 1, 0);
    assertEquals("[[43, 42], [41, 44]]", columns(_action.getHeavyLayout(user, tab, false)));

    // Lists only the active modules of each column; 42 again keeps position 1 in column 0, so [44]
    // becomes [44, 42].
    _action.repositionAll(_action.getHeavyLayout(user, tab, false), Arrays.asList(ids(44), ids(43, 41)));
    assertEquals("[[44, 42], [43, 41]]", columns(_action.getHeavyLayout(user, tab, false)));
    // true fetches the default layout, which still has the seeded order, so the moves changed only
    // the user's layout.
    assertEquals("[[41, 42, 43], [44]]", columns(_action.getHeavyLayout(user, tab, true)));
  }

  private static List<Id> ids(long... keys)
  {
    List<Id> ids = new ArrayList<Id>();
    for (long key : keys)
    {
      ids.add(new Id(Module.DATA_TYPE, key));
    }
    return ids;
  }

  private static String columns(Layout layout)
  {
    // Renders each module id by its external string, for example [[41, 42, 43], [44]].
    return layout.getColumns().stream().map(column -> column.stream().map(ml -> ml.getModuleId().toExternalString())
        .collect(Collectors.toList())).collect(Collectors.toList()).toString();
  }
}
