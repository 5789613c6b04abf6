/*
 * Offers a no-op cleanup hook that model subclasses may override.
 */
package com.talvetra.moremo.base.mvvm

open class BaseModel {
    open fun onCleared() {
    }
}
