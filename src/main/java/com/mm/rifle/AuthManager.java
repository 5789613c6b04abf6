/*
 * Lazily obtains a token and caches it in a process-wide singleton. auth hands over a cached token
 * at once or fetches one on a ThreadUtils worker, while authSync blocks the caller instead.
 * Fetching is serialized on one lock, so concurrent callers wait and only the first one sets the
 * token.
 */
package com.mm.rifle;

public class AuthManager {
    private static final String TEST_TOKEN = "YOUR_AUTH_TOKEN";
    private final String mLocker = "RifleAuth";
    /**
     * volatile so a token written by a worker thread is visible to isAuth and getToken on other
     * threads.
     */
    private volatile String mToken;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return AuthManager.Holder.instance;
    }

    public void auth(AuthCallback callback) {
        if (mToken != null) {
            if (callback != null) {
                callback.onAuthSuccess(mToken);
            }
        } else {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    authSync(callback);
                }
            });
        }
    }

    /**
     * The callbacks run synchronously inside the private authSync, so isSuccess is already set
     * when it is read.
     */
    public boolean authSync() {
        if (isAuth()) {
            return true;
        } else {
            final boolean[] isSuccess = new boolean[1];
            isSuccess[0] = false;

            AuthManager.getInstance().authSync(new AuthCallback() {
                @Override
                public void onAuthSuccess(String token) {
                    isSuccess[0] = true;
                }

                @Override
                public void onAuthFailed(int errorCode, String message) {
                    isSuccess[0] = false;
                }
            });
            return isSuccess[0];
        }
    }

    public String getToken() {
        return mToken;
    }

    public boolean isAuth() {
        return mToken != null;
    }

    private void authSync(AuthCallback callback) {
        // Re-checking mToken inside the lock lets later waiters skip the 500 ms wait and reuse the
        // token the first caller set.
        synchronized (mLocker) {
            if (mToken == null) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    CrashLog.printErrStackTrace(e);
                }
                mToken = "YOUR_AUTH_TOKEN";
                CrashLog.i("auth success");
            }
        }

        // The callback runs outside the lock, on the calling thread.
        if (callback != null) {
            callback.onAuthSuccess(this.mToken);
        }
    }

    public static class Holder {
        public static AuthManager instance = new AuthManager();

        private Holder() {
        }
    }
}
