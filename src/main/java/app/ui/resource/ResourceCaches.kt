/*
 * Holds process-wide LRU caches of color values and pixel-size dimensions, read from the app
 * resources through AppContext, and also builds other LRU caches that fill a missing entry with a
 * supplied function. DisplayMetrics is loaded lazily the first time it is asked for.
 * onConfigurationChanged drops the metrics and empties both resource caches, so the next lookups
 * reload them under the new configuration.
 */
package app.ui.resource

import android.util.DisplayMetrics
import android.util.LruCache
import app.util6.AppContext

/**
 * 单个 资源 缓存
 */
object ResourceCaches {

    /**
     * Volatile so that the unlocked fast-path read in getDisplayMetrics sees a value published
     * inside the synchronized block.
     */
    @Volatile
    private var displayMetrics: DisplayMetrics? = null

    /** color 缓存 */
    internal val colorRes: LruCache<Int, Int> by lazy { ColorLruCache(100, 100) }
    /** 尺寸 缓存 */
    internal val dimenRes: LruCache<Int, Int> by lazy { DimenLruCache(100, 100) }

    /**
     * 创建 LruCache
     * @param maxSize 最大缓存数
     * @param create 值生成
     * @return LruCache<K, V> 新的缓存实例
     */
    fun <K, V> createCache(maxSize: Int, create: (K) -> V): LruCache<K, V> {
        // LruCache counts each entry as one unless sizeOf is overridden, so maxSize is an entry
        // count.
        return SizedLruCache(create, maxSize, maxSize)
    }

    internal fun getDisplayMetrics(): DisplayMetrics {
        displayMetrics?.let {
            return it
        }

        // Checks again under the lock because another thread may have set the metrics after the
        // fast-path read.
        synchronized(this) {
            var metrics = displayMetrics
            if (metrics == null) {
                metrics = AppContext.context.resources.displayMetrics
                displayMetrics = metrics
            }
            return metrics
        }
    }

    fun onConfigurationChanged() {
        synchronized(this) {
            displayMetrics = null
        }
        // After eviction, the next get misses and calls create again, which reads the resources
        // under the current configuration.
        colorRes.evictAll()
        dimenRes.evictAll()
    }

    private class ColorLruCache(size: Int, maxSize: Int) : LruCache<Int, Int>(maxSize) {
        /**
         * LruCache.get calls create on a miss and caches the non-null result.
         */
        override fun create(key: Int): Int {
            return AppContext.context.resources.getColor(key)
        }
    }

    private class DimenLruCache(size: Int, maxSize: Int) : LruCache<Int, Int>(maxSize) {
        override fun create(key: Int): Int {
            return AppContext.context.resources.getDimensionPixelSize(key)
        }
    }

    private class SizedLruCache<K, V>(
        val valueFactory: (K) -> V,
        size: Int, maxSize: Int
    ) : LruCache<K, V>(maxSize) {
        override fun create(key: K): V? {
            // When create returns null, LruCache.get returns null and stores nothing.
            return if (key != null) valueFactory(key) else null
        }
    }

}
