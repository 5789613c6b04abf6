package app.framework.common.navigation.interceptor;

import app.util3.StringUtils;

import app.framework.common.navigation.action.GotoAction;

import app.framework.common.navigation.core.GotoInterceptor;

import java.util.HashMap;

public class EmptyKeyInterceptor implements GotoInterceptor {

    @Override
    public boolean interceptGoto(GotoAction params) {
        HashMap<String, String> map = params.getActionParams();
        if (map == null) {
            return true;
        }
        // This stops the goto when gotokey is absent or empty. That includes an old-format string
        // that failed the pattern and produced an empty map.
        return StringUtils.isEmpty(map.get("gotokey"));
    }
}
