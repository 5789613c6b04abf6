/*
 * Singleton function object that ignores its argument and always returns null.
 */
package com.talvetra.framework.utils

object ResCacheLruCacheClosure : (Any) -> Any? {
    override fun invoke(it: Any) = null
}
