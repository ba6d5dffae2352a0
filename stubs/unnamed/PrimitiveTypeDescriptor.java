package unnamed;

/** Stand-in of a serialization library's descriptor of a primitive: its serial name and kind. */
public final class PrimitiveTypeDescriptor implements TypeDescriptor {
    public final String serialName;
    public final ValueKind kind;

    public PrimitiveTypeDescriptor(String serialName, ValueKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "PrimitiveDescriptor(" + serialName + ")";
    }
}
