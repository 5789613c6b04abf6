/*
 * Serializable wrapper around a nullable mutable list of words.
 */
package com.pelrotia.moremo.biz.user.profile.bean

import java.io.Serializable

class RecordWordBean : Serializable {
    var wordList: MutableList<String>? = null
}
