/*
 * Generic player contract with lifecycle hooks, level-based gift playing, and a playing-state
 * query.
 */
package app.gift.player

interface GiftPlayer<T> {

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun play(gift: T, level: Int)

    fun isGiftPlaying(): Boolean
}
