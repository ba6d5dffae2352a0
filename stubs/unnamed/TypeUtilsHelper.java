package unnamed;

/** Stand-in of the type-system's type utilities. */
public final class TypeUtilsHelper {
    private TypeUtilsHelper() {
    }

    /** The class a type refers to, or null when its classifier is not a class. */
    public static ClassItem getClassDescriptor(TypeNode type) {
        Object classifier = type.getClassifier();
        return classifier instanceof ClassItem ? (ClassItem) classifier : null;
    }
}
