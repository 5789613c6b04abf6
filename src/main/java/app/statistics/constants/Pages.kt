package app.statistics.constants

import stats.event.BaseEvent

/*
 * Pages the statistics events name; a page node's name is the path the event store uploads and
 * the key RequireInfoConfigurer registers tracking ids under.
 */

object PageConstants {
    @JvmField val CHAT = BaseEvent.PageNode("chat")
    @JvmField val CHAT_ROOM = BaseEvent.PageNode("chat_room")
    @JvmField val FAMILY_INFO = BaseEvent.PageNode("family_info")
    @JvmField val FATE_RECOMMEND_ENTRY = BaseEvent.PageNode("fate_recommend_entry")
    @JvmField val FRIEND_FEED = BaseEvent.PageNode("friend_feed")
    @JvmField val GROUP_CHAT = BaseEvent.PageNode("group_chat")
    @JvmField val INVITE = BaseEvent.PageNode("invite")
    @JvmField val PAGE = BaseEvent.PageNode("main")
    @JvmField val PROFILE = BaseEvent.PageNode("profile")
    @JvmField val PROFILE_EDIT = BaseEvent.PageNode("profile_edit")
    @JvmField val SAME_CITY = BaseEvent.PageNode("same_city")
    @JvmField val SAME_CITY_MSG = BaseEvent.PageNode("same_city_msg")
    @JvmField val SAY_HI = BaseEvent.PageNode("say_hi")
    @JvmField val SESSION = BaseEvent.PageNode("session")
    @JvmField val SESSION_LIST = BaseEvent.PageNode("session_list")
    @JvmField val SINGLE_CHAT = BaseEvent.PageNode("single_chat")
    @JvmField val VIDEO_WINDOW = BaseEvent.PageNode("video_window")
    @JvmField val roomPage = BaseEvent.PageNode("roomPage")
}

object HomePages {
    @JvmField val PAGE_13589 = BaseEvent.PageNode("page_13589")
    @JvmField val PAGE_7693 = BaseEvent.PageNode("page_7693")
    @JvmField val PAGE_9343 = BaseEvent.PageNode("page_9343")
}

object MatchPages {
    @JvmField val PAGE_9407 = BaseEvent.PageNode("page_9407")
    @JvmField val PAGE_9416 = BaseEvent.PageNode("page_9416")
}

object ChatPages {
    @JvmField val PAGE = BaseEvent.PageNode("chats")
}

object MessagePages {
    @JvmField val PAGE = BaseEvent.PageNode("message")
}

object VideoPages {
    @JvmField val PAGE = BaseEvent.PageNode("video")
}

object SettingPages {
    @JvmField val PAGE = BaseEvent.PageNode("setting")
}

object ExposurePages {
    @JvmField val PAGE = BaseEvent.PageNode("exposure")
    @JvmField val RECHARGE_GUIDE = BaseEvent.PageNode("recharge_guide")
    @JvmField val payPanel = BaseEvent.PageNode("payPanel")
    @JvmField val rechargePage = BaseEvent.PageNode("rechargePage")
    @JvmField val rechargePanel = BaseEvent.PageNode("rechargePanel")
}

object PageNodes {
    @JvmField val FAMILY_INFO: BaseEvent.PageNode = PageConstants.FAMILY_INFO
    @JvmField val FATE_RECOMMEND_DIALOG = BaseEvent.PageNode("fate_recommend_dialog")
    @JvmField val FATE_SAYHI = BaseEvent.PageNode("fate_sayhi")
}

object RemindsPageConstants {
    @JvmField val PAGE_UNREAD_RECOMMEND_USER_REMIND = BaseEvent.PageNode("unread_recommend_user_remind")
}
