package app.framework.common.navigation.interceptor;

import androidx.annotation.Nullable;

import app.util3.StringUtils;

import app.framework.common.navigation.action.GotoAction;

import app.session.AppSession;

import app.framework.common.navigation.core.GotoInterceptor;

/**
 * Description: 解密外部跳转链接
 **/
public class SchemeDecryptInterceptor implements GotoInterceptor {

    @Override
    public boolean interceptGoto(GotoAction params) {
        String action = params.getAction();
        // Only outside actions are rewritten here. All others pass through unchanged.
        if (params.isFromOutside()) {
            String dethalAction = decryptScheme(action);
            if (StringUtils.isEmpty(dethalAction)) {
                //兼容新旧版本scheme方案
                int porid = AppSession.getCurrentUserKVStore().getInt("key_scheme_action_use_no_encrypt", 1);
                boolean useNoEncryptScheme = porid == 1;
                if (useNoEncryptScheme) {
                    dethalAction = params.getOriginalAction();
                } else {
                    return true;
                }
            }
            // Later interceptors read the decoded action.
            params.setDecodeAction(dethalAction);
        }
        return false;
    }

    @Nullable
    private static String decryptScheme(String action) {
        return null;
    }

    public static String decryptByCodeD(String action, String secretKey) throws Exception {
        return null;
    }

}
