/*
 * Sends room events to two analytics channels: each static method reports the same room id (and,
 * for follows, the remote id) once through StasticsUtils.track with GIOParams and once as an event
 * object built and submitted in a chain.
 */
package app.bean.util;

import com.talvetra.mmstatistics.event.TaskEvent;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import stats.event.ClickEvent;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;

import kotlin.jvm.internal.Intrinsics;

public final class RoomTracker {
    public static final void trackFollowMaster(String remoteId, String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        StasticsUtils.track("follow", new GIOParams().put("remote_id", remoteId).put("roomId", roomId));
        // The task event records the follow as a "request" type with Success status; only roomId
        // is null-checked, so remoteId may pass through as null.
        TaskEvent.Companion.create().page(PageConstants.roomPage).action(ActionConstants.follow).type("request").status(TaskEvent.Status.Success).putExtra("remote_id", remoteId).putExtra("roomId", roomId).submit();
    }

    public static final void trackMiniChatRoom(String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        ClickEvent.Companion.create().page(PageConstants.roomPage).action(ActionConstants.foldRoom).putExtra("roomId", roomId).submit();
        StasticsUtils.track("fold_room", new GIOParams().put("roomId", roomId));
    }
}
