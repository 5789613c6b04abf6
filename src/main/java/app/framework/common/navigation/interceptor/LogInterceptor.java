/*
 * Reads the "logs" entry that gotoInfo2Map filled from a_id or from the fourth legacy field, then
 * returns false, so it does not stop the chain. GotoManager runs it last.
 */
package app.framework.common.navigation.interceptor;

import android.text.TextUtils;

import app.navigation.action.GotoAction;

import app.framework.common.navigation.core.GotoInterceptor;

import java.util.HashMap;

public class LogInterceptor implements GotoInterceptor {
    @Override
    public boolean interceptGoto(GotoAction params) {
        HashMap<String, String> map = params.getActionParams();
        if (!TextUtils.isEmpty(map.get("logs"))) {
            // logs are checked but not reported here
        }
        return false;
    }
}
