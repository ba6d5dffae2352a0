package unnamed;

import java.util.Set;

/** Stand-in of the type-system's built-in checks. */
public final class BuiltInChecks {
    private static final Set<String> PRIMITIVES = Set.of("kotlin.Boolean", "kotlin.Char", "kotlin.Byte", "kotlin.Short", "kotlin.Int", "kotlin.Float", "kotlin.Long", "kotlin.Double");

    private BuiltInChecks() {
    }

    /** A not-null type of one of Kotlin's primitive classes. */
    public static boolean isPrimitiveType(TypeNode type) {
        ClassItem classItem = TypeUtilsHelper.getClassDescriptor(type);
        return classItem != null && !type.isMarkedNullable() && PRIMITIVES.contains(NameHelpers.getQualifiedName(classItem).toString());
    }
}
