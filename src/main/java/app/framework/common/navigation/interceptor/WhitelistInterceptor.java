/*
 * Stops outside actions whose gotokey is not in GotoUtils.whitelistKeys; internal actions always
 * pass.
 */
package app.framework.common.navigation.interceptor;

import app.navigation.action.GotoAction;

import app.framework.common.navigation.core.GotoInterceptor;
import app.framework.common.navigation.core.GotoUtils;

import java.util.HashMap;

/**
 * Description: 未知外部跳转白名单检查
 **/
public class WhitelistInterceptor implements GotoInterceptor {

    /**
     * Example: fromOutside true with key "goto_app" is whitelisted, so interceptGoto returns false
     * and the chain continues. Any other key returns true and stops the chain.
     */
    private static boolean isWhitelisted(String key, boolean fromOutside) {
        if (!fromOutside || GotoUtils.whitelistKeys.contains(key)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean interceptGoto(GotoAction params) {
        HashMap<String, String> map = params.getActionParams();
        return !isWhitelisted(map.get("gotokey"), params.isFromOutside());
    }

}
