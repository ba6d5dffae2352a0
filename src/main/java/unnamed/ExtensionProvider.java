/*
 * Marker interface that adds no members to those inherited from sd1.b.
 */
package unnamed;

public interface ExtensionProvider extends sd1.b {
}
