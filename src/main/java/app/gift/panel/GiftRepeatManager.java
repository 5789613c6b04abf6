/*
 * Schedules a delayed query of the last repeat count for each tag. startRepeatOverRunnable
 * replaces any pending runnable for a tag with one that fires after 3 seconds, and records the
 * tag. When the runnable fires, it drops its tag and runs RepeatCountTask under the manager's own
 * task tag, and the task asks the server for repeatTimes. cancelAllTask undoes both stages: it
 * cancels every recorded runnable tag, then every task under the manager tag.
 */
package app.gift.panel;

import com.talvetra.moremo.entity.ApiResponseEntity;

import app.api.HttpClientFactory;
import app.device.executor.HandlerHelper;
import app.device.task.TaskManager;
import app.gift.api.GiftApi;
import app.codec3.AppUtils;
import app.session.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftRepeatManager {
    /**
     * Tags of runnables still waiting; an entry is removed when its runnable runs or when
     * cancelAllTask clears the list.
     */
    public List<String> taskTags = new ArrayList<>();
    public static GiftRepeatManager instance;

    public static GiftRepeatManager getInstance() {
        if (instance == null) {
            synchronized (GiftRepeatManager.class) {
                if (instance == null) {
                    instance = new GiftRepeatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Class name, then "@", then the hex hash code. The value is the same for every call on this
     * instance, so the tasks started in RepeatRunnable match the cancel in cancelAllTask.
     */
    public final Object buildTag() {
        return GiftRepeatManager.this.getClass().getName() + "@" + Integer.toHexString(GiftRepeatManager.this.hashCode());
    }

    public void cancelAllTask() {
        if (taskTags != null) {
            for (String tag : taskTags) {
                HandlerHelper.cancelAllRunnables(tag);
            }
            taskTags.clear();
        }
        TaskManager.cancleAllTasksByTag(buildTag());
    }

    /**
     * Removing the tag before adding it keeps each tag in the list at most once and moves it to
     * the end.
     */
    public final void addTaskTag(String tag) {
        if (taskTags == null) {
            taskTags = new ArrayList<>();
        } else {
            taskTags.remove(tag);
        }
        taskTags.add(tag);
    }

    public void startRepeatOverRunnable(String tag, HashMap<String, String> param) {
        // Cancelling first means a second call for the same tag within 3 seconds restarts the wait
        // instead of queueing two queries.
        HandlerHelper.cancelAllRunnables(tag);
        HandlerHelper.postDelayed(tag, new RepeatRunnable(tag, param), 3000L);
        addTaskTag(tag);
    }

    public class RepeatRunnable implements Runnable {
        public String tag;
        public HashMap<String, String> params;
        public RepeatRunnable(String tag, HashMap<String, String> param) {
            this.tag = tag;
            this.params = param;
        }

        @Override
        public void run() {
            if (taskTags != null) {
                // The runnable has fired, so its tag no longer needs cancelling.
                taskTags.remove(tag);
            }
            TaskManager.executeUserTask(GiftRepeatManager.this.buildTag(), new RepeatCountTask(params));
        }
    }

    public class RepeatCountTask extends TaskManager.Task<Object, Object, Integer> {
        public HashMap<String, String> params;

        public RepeatCountTask(HashMap<String, String> param) {
            this.params = param;
        }

        @Override
        public Integer doInBackground(Object... args) throws Exception {
            // Blocks on execute() for the request. A null body, empty data or a missing
            // repeatTimes gives -1; otherwise the value's text goes through AppUtils.getSafeNum.
            ApiResponseEntity<Map<String, Object>> response = HttpClientFactory.getLoggedInHttpClient(GiftApi.class).getLastRepeat(params).execute().body();
            if (response != null && !CollectionUtils.isEmpty(response.getData())) {
                if (response.getData().get("repeatTimes") != null) {
                    return AppUtils.getSafeNum(response.getData().get("repeatTimes").toString());
                }
            }
            return -1;
        }

        @Override
        public void onSuccess(Integer result) {
            super.onSuccess(result);
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
        }
    }
}
