/*
 * Carries one navigation request, meaning the action text and the Context it runs from, plus
 * optional settings such as a result callback, a toast type, source data and extra parameters.
 * Callers build it through the nested Builder, whose chained methods reach the private setters.
 * Builder.execute hands the finished object to GotoManager.executeGoto and returns its boolean.
 * Later, action may be replaced by a decoded form and actionParams filled in, while originalAction
 * keeps the text as first given.
 */
package app.navigation.action;

import android.content.Context;

import androidx.annotation.NonNull;

import app.callback.ResultCallback;
import app.framework.common.navigation.core.GotoManager;

import java.util.HashMap;
import java.util.Map;

public class GotoAction {
    public ResultCallback callback;
    public Context context;
    public int toastType = 0;
    public String action;
    public String sourceData;
    public String originalAction;
    public boolean fromOutside = false;
    /**
     * Parsed action parameters. setActionParams stores the same map here and in
     * gotoActionParamProvider, so assigning this public field directly leaves the provider holding
     * its previous map.
     */
    public HashMap<String, String> actionParams;
    public String from;
    public String oldFrom;
    public Map<String, String> otherParams;
    // 是否在处理地址跳转之前，先检查 LiveGoto
    public boolean needCheckLiveGotoFirst = true;

    /**
     * Created with the object, so getGotoActionParamProvider never returns null. Its getters
     * answer an empty string until setActionParams gives it a map.
     */
    public GotoActionParamProvider gotoActionParamProvider = new GotoActionParamProvider();

    public static class Builder {
        /**
         * The request under construction. Every chained call writes into this one instance, so
         * calling the same option twice keeps only the later value.
         */
        public GotoAction gotoAtion;

        public Builder(@NonNull String action, @NonNull Context context) {
            gotoAtion = new GotoAction(action, context);
        }

        public Builder callback(ResultCallback callback) {
            gotoAtion.setCallback(callback);
            return this;
        }

        public Builder toastType(int toastType) {
            gotoAtion.setToastType(toastType);
            return this;
        }

        public Builder source(String data) {
            gotoAtion.setSourceData(data);
            return this;
        }

        public Builder outside(boolean outside) {
            gotoAtion.setFromOutside(outside);
            return this;
        }

        public Builder from(String from) {
            gotoAtion.setFrom(from);
            return this;
        }

        public Builder oldFrom(String oldFrom){
            gotoAtion.setOldFrom(oldFrom);
            return this;
        }

        public Builder otherParams(Map<String, String> otherParams){
            gotoAtion.setOtherParams(otherParams);
            return this;
        }

        public Builder checkLiveGotoFirst(boolean needCheck) {
            gotoAtion.setNeedCheckLiveGotoFirst(needCheck);
            return this;
        }

        /**
         * Passes the built request to the shared GotoManager. Calling it again submits the same
         * instance again.
         */
        public boolean execute() {
            return GotoManager.getInstance().executeGoto(gotoAtion);
        }
    }

    /**
     * Sets action and originalAction to the same string. Only setDecodeAction later changes
     * action, so getOriginalAction still returns the text passed here.
     */
    public GotoAction(@NonNull String action, @NonNull Context context){
        this.action = action;
        this.context = context;
        this.originalAction = action;
    }

    public String getAction() {
        return action;
    }

    public String getOriginalAction() {
        return originalAction;
    }

    /**
     * Replaces only action and leaves originalAction untouched, so both the decoded and the raw
     * form stay available.
     */
    public void setDecodeAction(String action) {
        this.action = action;
    }

    public HashMap<String, String> getActionParams() {
        return actionParams;
    }

    /**
     * Keeps the field and the provider pointing at the same map. A null argument makes the
     * provider getters return an empty string.
     */
    public void setActionParams(HashMap<String, String> actionParams) {
        this.actionParams = actionParams;
        gotoActionParamProvider.setActionParams(actionParams);
    }

    public Context getContext() {
        return context;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public int getToastType() {
        return toastType;
    }

    public GotoActionParamProvider getGotoActionParamProvider() {
        return gotoActionParamProvider;
    }

    /**
     * Private setters such as this one are reached only through the nested Builder, so these
     * options are chosen while building, before execute.
     */
    private void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    private void setToastType(int toastType) {
        this.toastType = toastType;
    }

    public void setNeedCheckLiveGotoFirst(boolean needCheckLiveGotoFirst) {
        this.needCheckLiveGotoFirst = needCheckLiveGotoFirst;
    }

    public boolean isNeedCheckLiveGotoFirst() {
        return needCheckLiveGotoFirst;
    }

    private void setSourceData(String source) {
        this.sourceData = source;
    }

    public String getSourceData() {
        return sourceData;
    }

    private void setFromOutside(boolean fromOutside) {
        this.fromOutside = fromOutside;
    }

    public boolean isFromOutside() {
        return fromOutside;
    }

    private void setFrom(String from){
        this.from = from;
    }

    public String getFrom(){
        return from;
    }

    private void setOldFrom(String oldFrom) {
        this.oldFrom = oldFrom;
    }

    public String getOldFromData() {
        return oldFrom;
    }

    private void setOtherParams(Map<String, String> otherParams) {
        this.otherParams = otherParams;
    }

    public Map<String, String> getOtherParams() {
        return otherParams;
    }
}
