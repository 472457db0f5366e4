/*
 * Tests for BasePortalModuleDisplayControllerAction use an anonymous subclass whose expand,
 * collapse and close hooks only append to a log. This lets the tests see which hook execute
 * dispatches to. One test posts module operations and reads the JSON reply; the other calls
 * getLayout against a seeded layout row.
 */
package blackboard.platform.ui.struts.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import blackboard.db.DbUtil;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.portal.data.Layout;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class BasePortalModuleDisplayControllerActionTest
{
  /**
   * JUnit makes a new test instance per test method, so this log starts empty in each.
   */
  private final StringBuilder _calls = new StringBuilder();

  private final BasePortalModuleDisplayControllerAction _action = new BasePortalModuleDisplayControllerAction()
  {
    @Override
    protected void expandModule(String moduleId, HttpServletRequest request)
    {
      _calls.append("expand " + moduleId);
    }

    @Override
    protected void collapseModule(String moduleId, HttpServletRequest request)
    {
      _calls.append("collapse " + moduleId);
    }

    @Override
    protected void closeModule(String moduleId, HttpServletRequest request)
    {
      _calls.append("close " + moduleId);
    }
  };

  @Test
  public void runsTheOperationOfTheSessionsRequest() throws Exception
  {
    assertEquals(JSONObject.fromObject("{success:'true'}"), execute("s1", "collapse"));
    assertEquals("collapse 7", _calls.toString());
    // An unknown operation runs no hook and answers with a failure JSON carrying a generic
    // message, not an exception.
    assertEquals(JSONObject.fromObject("{success:'false',error:'error',errorMessage:"
        + "'The module could not be changed because of an unexpected error.'}"), execute("s1", "explode"));
    try
    {
      // The posted sessionId differs from the request's session s1, so execute throws
      // SecurityException; the unchanged log shows close never ran.
      execute("forged", "close");
      throw new AssertionError("a foreign sessionId was let through");
    }
    catch (SecurityException e)
    {
      assertEquals("collapse 7", _calls.toString());
    }
  }

  @Test
  public void createsTheUsersLayoutOnce() throws Exception
  {
    DbUtil.update("INSERT INTO layout (tab_id, num_columns) VALUES (30, 2)");
    Id user = new Id(new DataType("user"), 3);
    Id tab = new Id(new DataType("tab"), 30);
    // The first call gives a non-default layout for user 3 and the second returns the same row,
    // while asking for the default gives a different row flagged as default.
    Layout layout = _action.getLayout(user, tab, false);
    assertFalse(layout.isDefaultLayout());
    assertEquals(layout.getId(), _action.getLayout(user, tab, false).getId());
    Layout defaultLayout = _action.getLayout(user, tab, true);
    assertTrue(defaultLayout.isDefaultLayout());
    assertNotEquals(layout.getId(), defaultLayout.getId());
  }

  /**
   * The request's real session id is always s1, so only the posted sessionId varies between calls.
   * execute runs with no mapping or form, and the response body is parsed as JSON.
   */
  private JSONObject execute(String sessionId, String operation) throws Exception
  {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setRequestedSessionId("s1");
    request.setParameter("sessionId", sessionId);
    request.setParameter("module_operation", operation);
    request.setParameter("module_moduleId", "7");
    MockHttpServletResponse response = new MockHttpServletResponse();
    _action.execute(null, null, request, response);
    return JSONObject.fromObject(response.getContentAsString());
  }
}
