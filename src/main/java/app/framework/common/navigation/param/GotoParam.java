/*
 * Carries one goto request, an action string and a Context plus optional routing data, from
 * callers to GotoUtils.executeGoto, which reads it through the getters. Instances are filled
 * through ActionBuilder, whose setters write the fields directly and return the builder for
 * chaining. Unset fields keep their defaults: null references, toastType 0, fromOutside false and
 * needCheckLiveGotoFirst true.
 */
package app.framework.common.navigation.param;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callback.ResultCallback;

import java.util.Map;

/**
 * 定制goto的Param
 */
public class GotoParam {

    /**
     * Forwarded through ActionFactory.otherParams by GotoUtils.startGoto, and may be null when
     * never set.
     */
    private Map<String, String> otherParams;

    private String action;

    private Context context;

    private ResultCallback callback;

    private String from;

    private String oldFromData;

    private String sourceData;

    /**
     * Forwarded as toastType(...) by GotoUtils.startGoto.
     */
    private int toastType = 0;

    /**
     * Forwarded through outside(...) by GotoUtils.startGoto.
     */
    private boolean fromOutside = false;

    /**
     * Can also be changed after build through the public setter.
     */
    private boolean needCheckLiveGotoFirst = true;

    public GotoParam(@NonNull String action, @NonNull Context context) {
        this.action = action;
        this.context = context;
    }

    public String getAction() {
        return action;
    }

    public Context getContext() {
        return context;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public String getFrom() {
        return from;
    }

    public String getOldFromData() {
        return oldFromData;
    }

    public String getSourceData() {
        return sourceData;
    }

    public Map<String, String> getOtherParams() {
        return otherParams;
    }

    public int getToastType() {
        return toastType;
    }

    public boolean isFromOutside() {
        return fromOutside;
    }

    public boolean isNeedCheckLiveGotoFirst() {
        return needCheckLiveGotoFirst;
    }

    public void setNeedCheckLiveGotoFirst(boolean needCheckLiveGotoFirst) {
        this.needCheckLiveGotoFirst = needCheckLiveGotoFirst;
    }

    //=============================builder=========================================

    public static class ActionBuilder {
        /**
         * Each builder wraps one GotoParam created in its constructor. build hands back that same
         * instance, so builder calls made after build still change it.
         */
        private GotoParam params;

        public ActionBuilder(@NonNull String action, @NonNull Context context) {
            params = new GotoParam(action, context);
        }

        /**
         * action and context may overwrite the constructor's values, with no null check.
         */
        public ActionBuilder action(String action) {
            params.action = action;
            return this;
        }

        public ActionBuilder context(Context context) {
            params.context = context;
            return this;
        }

        public ActionBuilder callback(ResultCallback callback) {
            params.callback = callback;
            return this;
        }

        public ActionBuilder from(String from) {
            params.from = from;
            return this;
        }

        public ActionBuilder oldFrom(String oldFrom) {
            params.oldFromData = oldFrom;
            return this;
        }

        public ActionBuilder source(String sourceData) {
            params.sourceData = sourceData;
            return this;
        }

        public ActionBuilder toastType(int toastType) {
            params.toastType = toastType;
            return this;
        }

        public ActionBuilder otherParams(Map<String, String> otherParams) {
            params.otherParams = otherParams;
            return this;
        }

        public ActionBuilder outside(boolean fromOutside) {
            params.fromOutside = fromOutside;
            return this;
        }

        public ActionBuilder checkLiveGotoFirst(boolean needCheckLiveGotoFirst) {
            params.setNeedCheckLiveGotoFirst(needCheckLiveGotoFirst);
            return this;
        }

        public GotoParam build() {
            return params;
        }

    }

}
