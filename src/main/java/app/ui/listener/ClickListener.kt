/*
 * Callback contract that receives a nullable key for the item that was clicked.
 */
package app.ui.listener

interface ClickListener {
    fun onClick(clickKey: String?)
}
