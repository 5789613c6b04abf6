package app.framework.common.navigation.core;

import android.content.Context;

import app.util3.StringUtils;

import com.galravan.mdlog.MDLog;

import app.util6.AppContext;

import toast.ToastUtils;

import app.framework.common.navigation.action.GotoAction;

import app.framework.common.navigation.interceptor.ActionParamsInterceptor;
import app.framework.common.navigation.interceptor.CallbackInterceptor;
import app.framework.common.navigation.interceptor.EmptyKeyInterceptor;
import app.framework.common.navigation.interceptor.LogInterceptor;
import app.framework.common.navigation.interceptor.SchemeDecryptInterceptor;
import app.framework.common.navigation.interceptor.WhitelistInterceptor;

import java.util.ArrayList;
import java.util.List;

public class GotoManager {
    /**
     * The holder class delays creation until the first getInstance call. Class initialisation
     * makes that single creation thread-safe.
     */
    private static class Holder {
        private static final GotoManager INSTANCE = new GotoManager();

        private static GotoManager get() {
            return INSTANCE;
        }
    }

    public static GotoManager getInstance() {
        return Holder.get();
    }

    private GotoManager() {
    }

    private List<GotoInterceptor> createInterceptors(GotoAction params) {
        List<GotoInterceptor> interceptors = new ArrayList<>();
        // Decryption must run first so that ActionParamsInterceptor parses the decoded action.
        if (params.isFromOutside()) {
            interceptors.add(new SchemeDecryptInterceptor());
        }
        // This order matters. Parsing fills the map, the empty-key check guards the null map, and
        // only then do whitelist and callback read gotokey.
        interceptors.add(new ActionParamsInterceptor());
        interceptors.add(new EmptyKeyInterceptor());
        interceptors.add(new WhitelistInterceptor());
        interceptors.add(new CallbackInterceptor());
        interceptors.add(new LogInterceptor());

        return interceptors;
    }

    private boolean runInterceptors(List<GotoInterceptor> interceptors, GotoAction params) {
        try {
            // A null or empty list never stops the goto.
            if (interceptors == null || interceptors.size() == 0) {
                return false;
            }
            for (GotoInterceptor interceptor : interceptors) {
                boolean intercept = interceptor.interceptGoto(params);
                if (intercept) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            if (AppContext.debug) {
                ToastUtils.show("goto崩溃啦");
            }
            MDLog.printErrStackTrace("NewGoto", e);
            return true;
        }
    }

    public boolean executeGoto(GotoAction gotoAction) {
        //预拦截
        List<GotoInterceptor> interceptors = createInterceptors(gotoAction);
        if (runInterceptors(interceptors, gotoAction)) {
            MDLog.i("NewGoto", "executeGoto prepareInterceptors fail");
            return false;
        }
        //查找goto
        String gotoKey = gotoAction.getActionParams().get("gotokey");
        IGoto iGoto = GotoRegistry.getInstance().getGotoCollection().get(gotoKey);
        if (iGoto != null) {
            // The goto's own interceptors run only after the common chain has passed.
            if (runInterceptors(iGoto.getGotoInterceptor(), gotoAction)) {
                MDLog.i("NewGoto", "executeGoto executeInterceptors fail");
                return false;
            }
            try {
                MDLog.i("NewGoto", "executeGoto iGoto key:" + gotoKey);
                return iGoto.executeGoto(gotoAction);
            } catch (Exception e) {
                if (AppContext.debug) {
                    ToastUtils.show("goto崩溃啦");
                }
                MDLog.printErrStackTrace("NewGoto", e);
            }
            return false;
        } else {
            MDLog.i("NewGoto", "executeGoto key:" + gotoAction.getAction() + ",goto is null," +
                    "use ActivityHandler");
            // An unregistered key shows a toast and reports failure.
            ToastUtils.show("出错啦，去尝试升级客户端后重试");
            return false;
        }
    }

    /**
     * This returns null for an empty action or a null context. The interceptor result is ignored,
     * so the returned action may be unparsed or blocked.
     */
    public GotoAction parseGotoParam(String action, Context context) {
        if (StringUtils.isEmpty(action) || context == null) {
            return null;
        }

        GotoAction gotoAction = new GotoAction(action, context);
        List<GotoInterceptor> interceptors = createInterceptors(gotoAction);
        runInterceptors(interceptors, gotoAction);
        return gotoAction;
    }

}
