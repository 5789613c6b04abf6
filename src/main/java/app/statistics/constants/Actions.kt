package app.statistics.constants

import stats.event.BaseEvent

/*
 * Actions the statistics events name; an action node's name is the path the event store uploads
 * and the key RequireInfoConfigurer registers tracking ids under.
 */

object ActionConstants {
    @JvmField val ACTION_11706 = BaseEvent.ActionNode("action_11706")
    @JvmField val ACTION_12700 = BaseEvent.ActionNode("action_12700")
    @JvmField val ACTION_13070 = BaseEvent.ActionNode("action_13070")
    @JvmField val ACTION_13402 = BaseEvent.ActionNode("action_13402")
    @JvmField val ACTION_13433 = BaseEvent.ActionNode("action_13433")
    @JvmField val ACTION_13589 = BaseEvent.ActionNode("action_13589")
    @JvmField val ACTION_13836 = BaseEvent.ActionNode("action_13836")
    @JvmField val ACTION_7693 = BaseEvent.ActionNode("action_7693")
    @JvmField val ACTION_9324 = BaseEvent.ActionNode("action_9324")
    @JvmField val ACTION_9343 = BaseEvent.ActionNode("action_9343")
    @JvmField val ACTION_9346 = BaseEvent.ActionNode("action_9346")
    @JvmField val ACTION_9405 = BaseEvent.ActionNode("action_9405")
    @JvmField val ACTION_9406 = BaseEvent.ActionNode("action_9406")
    @JvmField val ACTION_9407 = BaseEvent.ActionNode("action_9407")
    @JvmField val ACTION_9416 = BaseEvent.ActionNode("action_9416")
    @JvmField val ACTION_SHARE = BaseEvent.ActionNode("action_share")
    @JvmField val CELL_CLICK = BaseEvent.ActionNode("cell_click")
    @JvmField val CELL_SHOW = BaseEvent.ActionNode("cell_show")
    @JvmField val FATE_RECOMMEND_ENTRY_SHOW = BaseEvent.ActionNode("fate_recommend_entry_show")
    @JvmField val FEED_CONTENT = BaseEvent.ActionNode("feed_content")
    @JvmField val INVITE_GROUP = BaseEvent.ActionNode("invite_group")
    @JvmField val MESSAGE_CARD = BaseEvent.ActionNode("message_card")
    @JvmField val PROFILE_CHANGE = BaseEvent.ActionNode("profile_change")
    @JvmField val REQUEST_PROFILE = BaseEvent.ActionNode("request_profile")
    @JvmField val SAY_HI = BaseEvent.ActionNode("say_hi")
    @JvmField val SEND_MESSAGE = BaseEvent.ActionNode("send_message")
    @JvmField val SIGN_IN_GROUP = BaseEvent.ActionNode("sign_in_group")
    @JvmField val SWIFT_MESSAGE = BaseEvent.ActionNode("swift_message")
    @JvmField val VIDEO_INVITE_CLICK = BaseEvent.ActionNode("video_invite_click")
    @JvmField val VIDEO_INVITE_SHOW = BaseEvent.ActionNode("video_invite_show")
    @JvmField val foldRoom = BaseEvent.ActionNode("foldRoom")
}

object ExposureActions {
    @JvmField val ACTION_12603 = BaseEvent.ActionNode("action_12603")
    @JvmField val ACTION_13146 = BaseEvent.ActionNode("action_13146")
    @JvmField val ACTION_13147 = BaseEvent.ActionNode("action_13147")
    @JvmField val ACTION_13148 = BaseEvent.ActionNode("action_13148")
    @JvmField val ACTION_9347 = BaseEvent.ActionNode("action_9347")
    @JvmField val DIALOG_SHOW = BaseEvent.ActionNode("dialog_show")
    @JvmField val VIDEO_WINDOW_CLOSE = BaseEvent.ActionNode("video_window_close")
    @JvmField val VIDEO_WINDOW_LISTEN = BaseEvent.ActionNode("video_window_listen")
    @JvmField val VIDEO_WINDOW_SHOW = BaseEvent.ActionNode("video_window_show")
    @JvmField val rechargeShow = BaseEvent.ActionNode("rechargeShow")
    @JvmField val show = BaseEvent.ActionNode("show")
    @JvmField val topupPageShow = BaseEvent.ActionNode("topupPageShow")
}

object TrackActionConstants {
    @JvmField val ACTION_13473 = BaseEvent.ActionNode("action_13473")
    @JvmField val ACTION_13996 = BaseEvent.ActionNode("action_13996")
    @JvmField val ONLINE_USER = BaseEvent.ActionNode("online_user")
    @JvmField val TV_CAROUSEL = BaseEvent.ActionNode("tv_carousel")
    @JvmField val USER_CLICK = BaseEvent.ActionNode("user_click")
}

object CallActions {
    @JvmField val ACTION = BaseEvent.ActionNode("call")
}

object ChatActions {
    @JvmField val ACTION = BaseEvent.ActionNode("chat")
}

object OtherActions {
    @JvmField val ACTION = BaseEvent.ActionNode("other")
}

object RemindsActions {
    @JvmField val CLICK_UNREAD_RECOMMEND_USER_REMIND = BaseEvent.ActionNode("click_unread_recommend_user_remind")
}
