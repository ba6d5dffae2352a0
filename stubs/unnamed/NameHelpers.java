package unnamed;

/** Stand-in of the type-system's name helpers. */
public final class NameHelpers {
    private NameHelpers() {
    }

    public static QualifiedName getQualifiedName(ClassItem classItem) {
        String packageName = classItem.getPackageName();
        return new QualifiedName(packageName.isEmpty() ? classItem.getName() : packageName + "." + classItem.getName());
    }
}
