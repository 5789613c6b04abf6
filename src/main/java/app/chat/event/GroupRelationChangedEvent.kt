/*
 * Carries a group relation type and group entity, both nullable and mutable.
 */
package app.chat.event

import com.pelrotia.moremo.biz.chat.entity.GroupEntity

data class GroupRelationChangedEvent(var relationType:Int?,var groupInfo: GroupEntity?)
