package blackboard.platform.ui.struts.module;

import blackboard.platform.intl.BbResourceBundle;
import blackboard.platform.intl.BundleManagerFactory;
import blackboard.platform.ui.exception.GenericMessageKeyException;
import blackboard.struts.LegacySecureAction;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSON;
import net.sf.json.JSONSerializer;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * A base controller for the following module operations: expand; collapse;
 * close;<br/>
 *
 * As this is specific to an operating context, the method to modify the module
 * is the method that's implemented by the particular context.<br/>
 *
 * It generates a JSON response.
 */
public abstract class BaseModuleDisplayControllerAction extends LegacySecureAction {
    /**
     * Maps each parameter to the request name it is read from, e.g. moduleId reads
     * "module_moduleId".
     */
    private enum QueryParams {
        moduleId ("module_moduleId"),
        operation ("module_operation");

        private final String _value;

        private QueryParams(String value) {
            _value = value;
        }

        public String getValue() {
            return _value;
        }
    };

    /**
     * Constant names must match the module_operation values exactly, case included, because
     * execute resolves them with valueOf.
     */
    private enum Operations {
        expand, collapse, close
    };

    /**
     * Triggers the appropriate operation, and then records the results to
     * JSON.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Runs outside the try, so anything this check throws leaves execute rather than becoming
        // a JSON error reply, and no module is changed.
        checkCookieXSRFSecurity(form, request, "sessionId");

        String moduleId = request.getParameter(QueryParams.moduleId.getValue());
        String operation = request.getParameter(QueryParams.operation.getValue());

        Map<String, String> resultMap = new HashMap<String, String>();
        try {
            // A missing or unknown operation makes valueOf throw, which the generic catch reports
            // as the unknown error; moduleId is passed on unchecked, even when null.
            Operations op = Operations.valueOf(operation);
            switch (op) {
                case expand:
                    expandModule(moduleId, request);
                    break;
                case collapse:
                    collapseModule(moduleId, request);
                    break;
                case close:
                    closeModule(moduleId, request);
                    break;
            }
            resultMap.put("success", "true");
        }
        catch (GenericMessageKeyException ex) {
            resultMap.put("success", "false");
            resultMap.put("error", "error");
            resultMap.put("errorMessage", ex.getLocalizedMessage());
        }
        catch (Exception e) {
            BbResourceBundle ngTagsBundle = BundleManagerFactory.getInstance().getBundle("ng_tags");

            resultMap.put("success", "false");
            resultMap.put("error", "error");
            resultMap.put("errorMessage", ngTagsBundle.getString("portal.module.error.unknown"));
        }

        // The reply is a flat map of strings, e.g. {"success":"true"} or
        // {"success":"false","error":"error","errorMessage":"..."}; key order is not fixed.
        response.setContentType("text/x-json");
        response.setCharacterEncoding("UTF-8");
        JSON json = JSONSerializer.toJSON(resultMap);
        json.write(response.getWriter());

        // The body is already written, so no forward is returned.
        return null;
    }

    /**
     * Abstract method used in conjunction with template pattern. Subclasses
     * are free to implement this method in whatever way they deem reasonable.
     * @param moduleId
     * @param request
     * @throws Exception thrown if it fails to properly expand the module
     */
    protected abstract void expandModule(String moduleId, HttpServletRequest request) throws Exception;
    /**
     * Abstract method used in conjunction with template pattern. Subclasses
     * are free to implement this method in whatever way they deem reasonable.
     * @param moduleId
     * @param request
     * @throws Exception thrown if it fails to properly collapse the module
     */
    protected abstract void collapseModule(String moduleId, HttpServletRequest request) throws Exception;
    /**
     * Abstract method used in conjunction with template pattern. Subclasses
     * are free to implement this method in whatever way they deem reasonable.
     * @param moduleId
     * @param request
     * @throws Exception thrown if it fails to properly close the module
     */
    protected abstract void closeModule(String moduleId, HttpServletRequest request) throws Exception;
}
