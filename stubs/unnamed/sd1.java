package unnamed;

/** Stand-in of the extension library holder whose nested b is the interface ExtensionProvider extends (types only). */
public final class sd1 {
    public interface b {
    }
}
