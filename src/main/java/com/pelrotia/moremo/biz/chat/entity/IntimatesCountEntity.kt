/*
 * A serializable pair of nullable counts that default to zero.
 */
package com.pelrotia.moremo.biz.chat.entity

import java.io.Serializable

data class IntimatesCountEntity(
    var totalCount: Int? = 0,
    var anchorThresCount: Int? = 0
) : Serializable
