package app.statistics2

import app.statistics.constants.ActionConstants
import app.statistics.constants.CallActions
import app.statistics.constants.ChatActions
import app.statistics.constants.ChatPages
import app.statistics.constants.ExposureActions
import app.statistics.constants.ExposurePages
import app.statistics.constants.HomePages
import app.statistics.constants.MatchPages
import app.statistics.constants.MessagePages
import app.statistics.constants.OtherActions
import app.statistics.constants.PageConstants
import app.statistics.constants.SettingPages
import app.statistics.constants.TrackActionConstants
import app.statistics.constants.VideoPages
import stats.event.RequireInfoMap

/**
 * Registers the tracking id of each task, exposure, pv and click event per page and action.
 */
internal val RequireInfoConfigurer: RequireInfoMap.() -> Unit = {

    task(HomePages.PAGE_7693, ActionConstants.ACTION_7693, "7693")
    task(HomePages.PAGE_7693, ActionConstants.ACTION_9324, "9324")
    task(HomePages.PAGE_9343, ActionConstants.ACTION_9343, "9343")
    task(PageConstants.PAGE, ActionConstants.ACTION_9324, "9417")

    task(MatchPages.PAGE_9416, ActionConstants.ACTION_9416, "9416")
    task(MatchPages.PAGE_9407, ActionConstants.ACTION_9407, "9407")
    task(MatchPages.PAGE_9416, ActionConstants.ACTION_9405, "9405")
    task(MatchPages.PAGE_9416, ActionConstants.ACTION_9406, "9406")

    task(VideoPages.PAGE, ActionConstants.ACTION_9324, "9558")
    task(HomePages.PAGE_7693, CallActions.ACTION, "13145")
    task(HomePages.PAGE_9343, ChatActions.ACTION, "13219")
    task(ChatPages.PAGE, ActionConstants.ACTION_7693, "13432")
    task(ChatPages.PAGE, OtherActions.ACTION, "13403")

    exposure(MessagePages.PAGE, ActionConstants.ACTION_9346, "9346")
    exposure(ExposurePages.PAGE, ExposureActions.ACTION_9347, "9347")
    exposure(SettingPages.PAGE, ActionConstants.ACTION_11706, "11706")
    exposure(HomePages.PAGE_7693, ActionConstants.ACTION_12700, "12700")
    exposure(HomePages.PAGE_7693, ActionConstants.ACTION_13070, "13070")
    exposure(HomePages.PAGE_7693, ExposureActions.ACTION_13148, "13148")
    exposure(HomePages.PAGE_7693, ActionConstants.ACTION_13433, "13433")
    exposure(MessagePages.PAGE, TrackActionConstants.ACTION_13473, "13473")
    exposure(HomePages.PAGE_13589, ActionConstants.ACTION_13589, "13589")
    exposure(HomePages.PAGE_7693, ActionConstants.ACTION_13836, "13836")
    exposure(HomePages.PAGE_13589, TrackActionConstants.ACTION_13996, "13996")

    pv(MatchPages.PAGE_9416, "9419")
    pv(MatchPages.PAGE_9407, "9418")
    pv(PageConstants.PAGE, "9420")
    pv(VideoPages.PAGE, "9557")
    pv(HomePages.PAGE_7693, "12679")

    click(HomePages.PAGE_7693, ExposureActions.ACTION_12603, "12603")
    click(HomePages.PAGE_7693, ActionConstants.ACTION_12700, "12699")
    click(HomePages.PAGE_7693, ActionConstants.ACTION_13070, "13071")
    click(HomePages.PAGE_7693, ExposureActions.ACTION_13147, "13147")
    click(HomePages.PAGE_7693, ExposureActions.ACTION_13146, "13146")
    click(ChatPages.PAGE, ActionConstants.ACTION_13402, "13402")
    click(MessagePages.PAGE, TrackActionConstants.ACTION_13473, "13474")
    click(HomePages.PAGE_13589, ActionConstants.ACTION_13589, "13588")
    click(MessagePages.PAGE, ActionConstants.ACTION_9346, "13585")
    click(HomePages.PAGE_7693, ActionConstants.ACTION_13836, "13837")
    click(HomePages.PAGE_13589, TrackActionConstants.ACTION_13996, "13997")
}
