package com.talvetra.mls.fun.ud.net;

import android.os.Handler;
import android.os.Looper;

import com.talvetra.mls.fun.lt.SIBase;
import com.talvetra.mls.utils.LuaCoercion;
import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaFunction;
import com.talvetra.mls.vm.LuaNumber;
import com.talvetra.mls.vm.LuaValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lua's Http: get, post, download and upload. Each call makes a request (a Runnable) that runs on
 * the engine's thread adapter and hands its HttpResponse to the script's callback on the main thread.
 * The host app decides how requests are made by making the requests (newGetRequest, newPostRequest,
 * newDownloadRequest, newUploadRequest).
 */
public abstract class UDHttp extends SIBase {
    /** The Lua state this Http belongs to. */
    protected final Globals luaGlobals;

    public UDHttp(Globals globals, LuaValue[] init) {
        super(globals, init);
        this.luaGlobals = globals;
    }

    /** A download of url; the file path may come as params["__path"]. */
    public abstract Runnable newDownloadRequest(String url, Map params, LuaFunction resultCallback, LuaFunction errorCallback);

    /** A GET request. */
    public abstract Runnable newGetRequest(String url, Map params, LuaFunction resultCallback);

    /** A POST request. */
    public abstract Runnable newPostRequest(String url, Map params, LuaFunction resultCallback);

    /** A multipart upload of the files, each under its part name. */
    public abstract Runnable newUploadRequest(String url, Map params, List filePaths, List partNames, LuaFunction resultCallback);

    /**
     * One request. run() prepares, offers a cached result first (fillFromCache), makes the request
     * (execute), keeps a good result (onSuccess) or fills in the error (fillError), and calls the
     * callback with (success, response, isCache).
     */
    public abstract static class Request implements Runnable {
        protected static final Handler MAIN = new Handler(Looper.getMainLooper());

        protected final Globals globals;
        /** The url. */
        public String url;
        /** The parameters (a copy the request may change). */
        public Map params;
        protected final LuaFunction callback;

        public Request(Globals g, String url, Map params, LuaFunction callback) {
            this.globals = g;
            this.url = url;
            this.params = params == null ? new HashMap() : params;
            this.callback = callback;
        }

        /** Prepares the parameters before anything is sent. */
        public void prepare() {
        }

        /** Fills data from a cache; true when it did. */
        public boolean fillFromCache(HttpResponse data) {
            return false;
        }

        /** Makes the request and fills data. */
        public abstract void execute(HttpResponse data, int flag) throws Exception;

        /** Fills data for a failed request. */
        public void fillError(Exception e, HttpResponse data) {
            data.setError(true);
            data.setResponseMsg(e.getMessage());
        }

        /** Called with a good result. */
        public void onSuccess(HttpResponse data) {
        }

        @Override
        public void run() {
            prepare();
            HttpResponse cached = new HttpResponse();
            if (fillFromCache(cached)) {
                deliver(callback, cached);
            }
            HttpResponse data = new HttpResponse();
            try {
                execute(data, 0);
                if (!data.isError()) {
                    onSuccess(data);
                }
            } catch (Exception e) {
                fillError(e, data);
            }
            deliver(callback, data);
        }

        protected void deliver(final LuaFunction fn, final HttpResponse data) {
            if (fn == null) return;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (globals.isDestroyed()) return;
                    LuaValue response = LuaCoercion.fromGlobals(globals).translateJavaToLua(globals, data.toLuaMap());
                    fn.invoke(LuaValue.varargsOf(LuaValue.valueOf(!data.isError()), response, LuaValue.valueOf(data.isCache())));
                }
            });
        }
    }

    /** A download: its progress goes to the second callback as (progress 0..1, file length). */
    public abstract static class ProgressRequest extends Request {
        protected final LuaFunction progressCallback;

        public ProgressRequest(Globals g, String url, Map params, LuaFunction resultCallback, LuaFunction progressCallback) {
            super(g, url, params, resultCallback);
            this.progressCallback = progressCallback;
        }

        public void onProgress(final float progress, final long total) {
            if (progressCallback == null) return;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (!globals.isDestroyed()) {
                        progressCallback.invoke(LuaValue.varargsOf(LuaNumber.valueOf(progress), LuaNumber.valueOf(total)));
                    }
                }
            });
        }
    }
}
