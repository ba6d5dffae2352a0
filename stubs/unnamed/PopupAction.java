package unnamed;

/** Stand-in of the popup content callback type (types only). */
public interface PopupAction {
}
