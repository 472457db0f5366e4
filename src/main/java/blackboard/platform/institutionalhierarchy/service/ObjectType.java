package blackboard.platform.institutionalhierarchy.service;

/**
 * The kinds of object that can be associated with hierarchy nodes.
 */
public enum ObjectType
{
  /**
   * The names are stored as object_type text, so renaming one changes which stored rows match.
   */
  Course, Organization, User, Module, Tab, TabGroup
}
