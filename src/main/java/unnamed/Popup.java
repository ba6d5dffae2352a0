/*
 * Contract for showing a popup from anchor bounds with five action slots, reading its content
 * state, and hiding it.
 */
package unnamed;

public interface Popup {
    void showFromAnchor(Bounds anchorBoundsPx, PopupAction content, PopupAction dragHandle, PopupAction drawerActionRow, PopupAction slotArea, PopupAction handleOverlay);

    PopupState getContentView();

    void hide();
}
