/*
 * Callback that receives the list position a user tapped in an option dialog.
 */
package app.ui.dialog;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
