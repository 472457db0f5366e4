/*
 * Drives a stub item generator through the action's execute to check the JSON answer for an item,
 * for a message-key failure and for any other failure. It then checks how the action detects
 * navigation from a popup and how it builds the onclick that opens a link in the opener window.
 */
package blackboard.platform.ui.struts.dynamicitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import blackboard.platform.ui.exception.GenericMessageKeyException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class BaseDynamicItemGeneratorActionTest
{
  private final BaseDynamicItemGeneratorAction _action = new BaseDynamicItemGeneratorAction()
  {
    @Override
    public String generateItem(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
      // The item parameter picks the outcome; each execute call below sets it.
      switch (request.getParameter("item"))
      {
        case "tab":
          return "<li>Tab</li>";
        case "denied":
          // The expected answer carries the bundle text of this key, "Course ID", which
          // getLocalizedMessage gives, not the key itself.
          throw new GenericMessageKeyException("courseManager", "coursemgr.courseid.label");
        default:
          // The expected answer for this case holds a fixed message, not the text "broken".
          throw new IllegalStateException("broken");
      }
    }
  };

  @Test
  public void answersTheItemOrTheError() throws Exception
  {
    assertEquals(JSONObject.fromObject("{success:'true',itemContents:'<li>Tab</li>'}"), execute("tab"));
    assertEquals(JSONObject.fromObject("{success:'false',errorMessage:'Course ID'}"), execute("denied"));
    assertEquals(JSONObject.fromObject("{success:'false',errorMessage:"
        + "'The item could not be displayed because of an unexpected error.'}"), execute("other"));
  }

  @Test
  public void opensLinksOfPopupsInTheParentWindow()
  {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setParameter("newWindow", "true");
    // newWindow alone does not count as navigation from a popup; openInParentWindow=true does.
    assertFalse(_action.isNavigationFromPopup(request));
    request.setParameter("openInParentWindow", "true");
    assertTrue(_action.isNavigationFromPopup(request));

    // The URL is HTML-escaped inside the attribute: each quote becomes &#39;, & becomes &amp; and
    // < becomes &lt;.
    assertEquals(" onclick=\"globalNavigation.openFullPageFromIframe(window.opener,&#39;/x?a=1&amp;b=&#39;&lt;&#39;"
        + "&#39;);return false;\"", _action.getOnClickForNavigationFromPopup("/x?a=1&b='<'"));
    // An empty URL gives no attribute at all.
    assertEquals("", _action.getOnClickForNavigationFromPopup(""));
  }

  private JSONObject execute(String item) throws Exception
  {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setParameter("item", item);
    MockHttpServletResponse response = new MockHttpServletResponse();
    // Mapping and form are passed as null; the answer is read back from the mock response's body.
    _action.execute(null, null, request, response);
    return JSONObject.fromObject(response.getContentAsString());
  }
}
