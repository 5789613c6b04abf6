/*
 * Sends a strike-up request to one receiver and reports the outcome. strikeUp builds the call from
 * the logged-in UserApi client, runs it on the io scheduler with results on the main thread, and
 * right after subscribing records a statistics event and a task event, before any response
 * arrives. On success it notifies the callback, then posts receiverId on the "EVENT_STRIKE_UP"
 * LiveEventBus channel; on failure it shows a recharge dialog or a toast, then calls onFail.
 */
package app.samecity;

import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.api.HttpClientFactory;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.fate.MomentConstants;
import app.base.mvp.loading.ApiObserver;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.util2.AppUtils;
import user.api.UserApi;

import java.util.Map;

import io.reactivex.Flowable;

public class StrikeUpManager {
    public static StrikeUpManager instance = null;

    public static StrikeUpManager getInstance() {
        if (instance == null) {
            synchronized (StrikeUpManager.class) {
                if (instance == null) {
                    instance = new StrikeUpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the subscriber so a caller could dispose it; strikeUp discards it, so its request
     * cannot be cancelled.
     */
    public <T> io.reactivex.subscribers.DisposableSubscriber subscribeRequest(Flowable<T> request, io.reactivex.subscribers.DisposableSubscriber<T> observer) {
        return request.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public void strikeUp(int source,final String receiverId, final Map<String, Object> extras, final StrikeUpCallback callback) {
        subscribeRequest(HttpClientFactory.getLoggedInHttpClient(UserApi.class).accost(receiverId, source), new ApiObserver<ApiResponseNonDataWareEntity>() {
            @Override
            public void onSuccess(ApiResponseNonDataWareEntity model) {
                if (callback != null) {
                    callback.onSuccess(receiverId, extras);
                }
                LiveEventBus.get("EVENT_STRIKE_UP").post(receiverId);
            }

            @Override
            public void onRequestFailed(int errNo, int errCode, String errStr) {
                // Code 430019 opens the recharge dialog except when source is SOURCE_MOMENT, where
                // nothing is shown; any other code toasts errStr, or "搭讪失败" when errStr is empty.
                if (errCode == 430019) {
                    if (source!=MomentConstants.SOURCE_MOMENT) {
                        // 弹搭讪充值弹窗
                        AppUtils.showRechargeDialogOfTopActivity("accost", null, "accost");
                    }
                } else {
                    String errMsg = StringUtils.isEmpty(errStr) ? "搭讪失败" : errStr;
                    ToastUtils.show(errMsg);
                }

                if (callback != null) {
                    // The second argument passed to onFail here is receiverId.
                    callback.onFail(errCode, receiverId, extras);
                }

            }
        });

        // These events are sent whatever the outcome; the task event always reports Success with
        // msg_type 2.
        StasticsUtils.track("say_hi", new GIOParams()
                .put("receiver_id", receiverId)
                .put("source", source));

        TaskEvent.create()
                .page(PageConstants.SAY_HI)
                .action(ActionConstants.SAY_HI)
                .type("request")
                .status(TaskEvent.Status.Success)
                .putExtra("source", source)
                .putExtra("receiver_id",receiverId)
                .putExtra("msg_type", 2)
                    .submit();
    }

    /**
     * onFail defaults to a no-op, so implementers need only supply onSuccess.
     */
    public interface StrikeUpCallback {
        void onSuccess(String receiverId, Map<String, Object> extras);

        default void onFail(int errCode, String errStr, Map<String, Object> extras) {
        }
    }
}
