/*
 * Member list page driven by the mic-up request view model.
 */
package com.pelrotia.moremo.biz.chatroom.view

import com.pelrotia.moremo.biz.chatroom.vm.ChatRoomOnmicApplyViewModel

class ChatRoomOnmicApplyFragment : ChatRoomBaseMembersFragment<ChatRoomOnmicApplyViewModel>()
