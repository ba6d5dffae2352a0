package unnamed;

/** Stand-in of the type-system's member declaration; deprecation info is null when not deprecated. */
public interface MemberItem extends AnnotatedItem {
    Object getDeprecationInfo();
}
