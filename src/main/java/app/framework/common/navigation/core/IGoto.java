/*
 * Base of each goto handler. GotoRegistry stores it under getGotoKey, and GotoManager runs its
 * getGotoInterceptor list, with null meaning none, before executeGoto.
 */
package app.framework.common.navigation.core;

import app.navigation.action.GotoAction;

import java.util.List;

import org.json.JSONException;

public abstract class IGoto {

    public abstract String getGotoKey();

    /**
     * 执行跳转，如果true返回则表示这个Goto处理了跳转
     */
    public abstract boolean executeGoto(GotoAction gotoParam) throws JSONException;

    /**
     * 返回拦截器列表
     */
    public abstract List<GotoInterceptor> getGotoInterceptor();
}
