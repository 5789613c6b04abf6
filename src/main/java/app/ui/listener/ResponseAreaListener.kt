/*
 * Callback contract that receives a nullable key along with four integer coordinates, x0, y0, x1
 * and y1.
 */
package app.ui.listener

interface ResponseAreaListener {
    fun onResponseArea(key: String?, x0: Int, y0: Int, x1: Int, y1: Int)
}
