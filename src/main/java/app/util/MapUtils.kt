@file:JvmName("MapUtils")

package app.util

/**
 * Puts the value under the key unless the key or the value is null, so a parameter map never
 * holds a null.
 */
fun <K, V> MutableMap<K, V>.safeAddMapVal(key: K?, value: V?) {
    if (key != null && value != null) {
        put(key, value)
    }
}
