package unnamed;

/** Stand-in of the popup content view type (types only). */
public interface PopupState {
}
