/*
 * Tests for BaseNodePickerForm run against a small node hierarchy seeded once for the class: three
 * nodes, course 500 linked to two of them, and user 5 holding course entitlements on nodes 52 and
 * 53, made the current user through the context. Each test builds a Course-typed form and drives
 * one entry point: initialization from a course, validation, or retaining posted picker
 * parameters. It then reads back the node views as "name status" strings, along with the request
 * attributes the form publishes for the picker page.
 */
package blackboard.platform.ui.struts.institutionalhierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import blackboard.data.ReceiptOptions;
import blackboard.data.course.Course;
import blackboard.db.DbUtil;
import blackboard.persist.DataType;
import blackboard.persist.Id;
import blackboard.platform.context.Context;
import blackboard.platform.context.ContextManagerFactory;
import blackboard.platform.institutionalhierarchy.service.ObjectType;
import blackboard.platform.intl.BundleManagerFactory;

import java.util.stream.Collectors;

import org.apache.struts.action.ActionErrors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class BaseNodePickerFormTest
{
  /**
   * Receipt text expected while the picker lacks an added node or a primary node.
   */
  private static final String COURSE_MESSAGE =
      "Associate the course with at least one node and choose its primary node.";

  @BeforeClass
  public static void insertHierarchy() throws Exception
  {
    // Names run against id order, so assertions that list names tie each id to its letter: 51 is
    // B, 52 is A, 53 is C.
    DbUtil.update("INSERT INTO node VALUES (51, 'B'), (52, 'A'), (53, 'C')");
    // The TRUE flag sits on node 52, the id the initialization test expects as primary for course
    // 500.
    DbUtil.update("INSERT INTO node_association VALUES (51, 500, 'Course', FALSE), (52, 500, 'Course', TRUE)");
    // User 5 may modify courses only under 52 and create them only under 53.
    DbUtil.update("INSERT INTO node_admin VALUES (52, 5, 'system.course.MODIFY'), (53, 5, 'system.course.CREATE')");
    // Makes user 5 current, so the entitlement rows apply to every test here.
    ContextManagerFactory.getInstance().setContext(new Context(new Id(new DataType("user"), 5)));
  }

  @Test
  public void initializesForAnExistingAndForANewCourse() throws Exception
  {
    Course course = new Course();
    course.setId(new Id(Course.DATA_TYPE, 500));
    MockHttpServletRequest request = new MockHttpServletRequest();
    BaseNodePickerForm form = form();
    // Course 500 has node links, so the form loads both as Existing, takes 52 as primary and
    // reports the modify entitlement.
    form.initializeNodeForm(request, course);
    assertEquals("[A Existing, B Existing]", views(form));
    assertEquals("52", form.getPrimaryNodeId().toExternalString());
    // The contrast with course 501 below, which has no node links, shows this flag depends on the
    // course's links.
    assertTrue(form.isCanCreateModifyObjectAsNodeAdminOnly());
    assertEquals(true, request.getAttribute("isObjectEditAction"));
    assertSame(form, request.getAttribute("nodePickerForm"));
    // The picker name is also the prefix of the parameters the other tests post.
    assertEquals("miNodePicker", request.getAttribute("nodePickerName"));
    assertEquals("system.course.MODIFY", request.getAttribute("objectCreateOrModifyEntitlement"));
    assertEquals(true, request.getAttribute("canManagePrimary"));

    course.setId(new Id(Course.DATA_TYPE, 501));
    form = form();
    form.initializeNodeForm(new MockHttpServletRequest(), course);
    assertFalse(form.isCanCreateModifyObjectAsNodeAdminOnly());

    form = form();
    // A null course means creation: node 53, the only node where user 5 may create, is preselected
    // as Added and primary.
    form.initializeNodeForm(new MockHttpServletRequest(), null);
    assertEquals("[C Added]", views(form));
    assertEquals("53", form.getPrimaryNodeId().toExternalString());
  }

  @Test
  public void asksForNodesAndAPrimaryNode() throws Exception
  {
    BaseNodePickerForm form = form();
    // Set directly instead of through initialization, so only the validation checks for this flag
    // run.
    form.setCanCreateModifyObjectAsNodeAdminOnly(true);
    MockHttpServletRequest request = new MockHttpServletRequest();
    assertEquals("[" + COURSE_MESSAGE + "]", validate(form, request));
    request.setParameter("miNodePicker_added", "53");
    // An added node alone still fails; the error clears only once a primary is posted.
    assertEquals("[" + COURSE_MESSAGE + "]", validate(form, request));
    request.setParameter("miNodePicker_primary", "53");
    assertEquals("[]", validate(form, request));
  }

  @Test
  public void retainsTheSelections() throws Exception
  {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setParameter("miNodePicker_existing", "51");
    request.setParameter("miNodePicker_added", "53");
    request.setParameter("miNodePicker_deleted", "52");
    request.setParameter("miNodePicker_primary", "53");
    // The saved primary (52) and the picked primary (53) differ: the form keeps 52 as its id and
    // hands 53 back as a request attribute.
    request.setParameter("primaryNodeIdStr", "52");
    request.setParameter("isObjectEditAction", "true");
    BaseNodePickerForm form = form();
    form.retainNodePickerSelections(request);
    // Each posted id becomes a view with the status of the parameter that named it.
    assertEquals("[A Deleted, C Added, B Existing]", views(form));
    assertEquals("52", form.getPrimaryNodeId().toExternalString());
    assertEquals("53", request.getAttribute("nodePickerSelectedPrimaryNode"));
    assertEquals("system.course.MODIFY", request.getAttribute("objectCreateOrModifyEntitlement"));
  }

  @Test
  public void namesInstructionsThatTheBundleHolds()
  {
    // Covers every ObjectType, so a type whose instruction key is absent from the bundle fails
    // here.
    for (ObjectType type : ObjectType.values())
    {
      BaseNodePickerForm form = new BaseNodePickerForm();
      form.setAssociatedObjectType(type.name());
      // The key has the form bundle:key; only the part after the colon is looked up.
      String key = form.getNodePickerInstructionKey().split(":")[1];
      // A lookup that returns the key itself counts as a missing entry.
      assertNotEquals(key, BundleManagerFactory.getInstance().getBundle("institutional_hierarchy").getString(key));
    }
  }

  private static BaseNodePickerForm form()
  {
    BaseNodePickerForm form = new BaseNodePickerForm();
    form.setAssociatedObjectType("Course");
    return form;
  }

  private static String views(BaseNodePickerForm form)
  {
    // Keeps list order, so assertions check order as well as content.
    return form.getNodePickerViews().stream().map(v -> v.getNode().getName() + " " + v.getStatus())
        .collect(Collectors.toList()).toString();
  }

  private static String validate(BaseNodePickerForm form, MockHttpServletRequest request) throws Exception
  {
    ActionErrors errors = new ActionErrors();
    ReceiptOptions receipt = new ReceiptOptions();
    form.performNodePickerValidations(request, errors, receipt);
    // The Struts errors and the receipt must carry the same number of messages.
    assertEquals(receipt.getErrorMessages().size(), errors.size());
    return receipt.getErrorMessages().toString();
  }
}
