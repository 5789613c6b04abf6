/*
 * For internal actions whose params carry a non-empty "callback" URL, schedules a URL request that
 * carries the action's callback and other params. Its own result is false in every case, so it
 * does not stop the chain.
 */
package app.framework.common.navigation.interceptor;

import android.content.Context;
import android.text.TextUtils;

import app.callback.ResultCallback;

import app.navigation.action.GotoAction;

import app.navigation.task.UrlParamsTask;

import app.device.task.TaskManager;

import app.framework.common.navigation.core.GotoInterceptor;
import app.framework.common.navigation.core.GotoUtils;

import java.util.HashMap;
import java.util.Map;

public class CallbackInterceptor implements GotoInterceptor {

    /**
     * Queues a UrlParamsTask through TaskManager.executeUserTask, grouped under GotoUtils' class
     * name.
     */
    private static boolean executeCallback(Context context, String callbackUrl, ResultCallback callback, Map<String, String> object) {
        UrlParamsTask task = new UrlParamsTask(context, callbackUrl, callback, 0, object);
        TaskManager.executeUserTask(GotoUtils.class.getName(), task);
        return true;
    }

    @Override
    public boolean interceptGoto(GotoAction params) {
        HashMap<String, String> map = params.getActionParams();
        // Outside actions never trigger the callback. The "callback" entry comes from cb_url in
        // gotoInfo2Map.
        if (!params.isFromOutside() && map.containsKey("callback") && !TextUtils.isEmpty(map.get("callback"))) {
            executeCallback(params.getContext(), map.get("callback"), params.getCallback(), params.getOtherParams());
        }
        return false;
    }
}
