package unnamed;

/** Stand-in of the type-system's classic type factory (a singleton). */
public final class ClassicTypeFactory implements TypeFactory {
    public static final ClassicTypeFactory INSTANCE = new ClassicTypeFactory();

    private ClassicTypeFactory() {
    }
}
