/*
 * Parses the action string through GotoUtils.gotoInfo2Map and adds the from, oldfrom and
 * sourcedata values. It stores the map as the action's params for later interceptors and for the
 * handler lookup. An unparseable action stops the chain.
 */
package app.framework.common.navigation.interceptor;

import app.navigation.action.GotoAction;

import app.framework.common.navigation.core.GotoInterceptor;
import app.framework.common.navigation.core.GotoUtils;

import java.util.HashMap;

public class ActionParamsInterceptor implements GotoInterceptor {

    @Override
    public boolean interceptGoto(GotoAction params) {
        HashMap<String, String> map = parseAction(params);
        if (map == null) {
            return true;
        }
        map.put("from", params.getFrom());
        map.put("oldfrom", params.getOldFromData());
        map.put("sourcedata", params.getSourceData());
        params.setActionParams(map);
        return false;
    }

    /**
     * A null result from gotoInfo2Map means parsing threw.
     */
    private HashMap<String, String> parseAction(GotoAction gotoParam) {
        String action = gotoParam.getAction();
        return GotoUtils.gotoInfo2Map(action);
    }
}
