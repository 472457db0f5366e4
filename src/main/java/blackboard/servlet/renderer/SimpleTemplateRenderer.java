/*
 * Keeps one Velocity engine for every instance, set up once to load templates from the classpath.
 * Each renderer holds a template path and its own context, which addParameter fills, and render
 * merges the two into a string; parameters take effect only if added before render.
 */
package blackboard.servlet.renderer;

import java.io.StringWriter;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Renders a Velocity template from the classpath with the parameters given to it.
 */
public class SimpleTemplateRenderer
{
  private static final VelocityEngine ENGINE = new VelocityEngine();

  /**
   * The static block runs once when the class loads, so the engine is initialised before any
   * render.
   */
  static
  {
    ENGINE.setProperty(RuntimeConstants.RESOURCE_LOADERS, "classpath");
    ENGINE.setProperty("resource.loader.classpath.class", ClasspathResourceLoader.class.getName());
    ENGINE.init();
  }

  private final String _templatePath;
  private final VelocityContext _parameters = new VelocityContext();

  public SimpleTemplateRenderer(String templatePath)
  {
    _templatePath = templatePath;
  }

  public void addParameter(String name, Object value)
  {
    _parameters.put(name, value);
  }

  public String render()
  {
    StringWriter out = new StringWriter();
    // The template is read as UTF-8; a missing template fails here, at render, not when the
    // renderer is built.
    ENGINE.getTemplate(_templatePath, "UTF-8").merge(_parameters, out);
    return out.toString();
  }
}
