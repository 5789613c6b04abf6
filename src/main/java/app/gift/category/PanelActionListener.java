/*
 * Callbacks from the gift panel when it is shown or hidden and when a gift receiver must be
 * picked.
 */
package app.gift.category;

public interface PanelActionListener {
    void onPanelVisibilityChange(boolean show);
    void selectGiftReceiver();
}
