/*
 * Keeps a table of open activities keyed by page URL inside one static receiver registered with
 * LocalBroadcastManager, and closes them by broadcasting a close intent that carries a URL and
 * optional flags. Callers add pages with trackActivity, which registers the receiver on first use,
 * and remove them with untrackActivity. The close methods only send an intent; the receiver's
 * onReceive then finishes each activity whose key matches, or with "close_except" each one that
 * does not, and drops it from the table. isTargetPageOpend reads the same table, so registering a
 * new receiver resets everything tracked so far.
 */
package app.lorvedor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.util3.StringUtils;
import app.util6.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class LorveDorCloser {
    /**
     * Shared by every static method here; null until registerCloseReceiver or the first
     * trackActivity call.
     */
    public static CloseReceiver closeReceiver;

    public static Intent buildCloseIntent(String pageUrl) {
        // The action must stay identical to the filter in registerCloseReceiver and the check in
        // onReceive, or the receiver ignores the broadcast.
        return new Intent("com.talvetra.momo.close_lua_page").putExtra("url", pageUrl);
    }

    public static void registerCloseReceiver(Context context) {
        Context appContext = context.getApplicationContext();
        if (closeReceiver != null) {
            // Replacing the receiver empties the old table first, so activities tracked before a
            // re-registration are forgotten and can no longer be closed.
            CloseReceiver.getActivities(closeReceiver).clear();
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(closeReceiver);
        }
        closeReceiver = new CloseReceiver();
        IntentFilter closeFilter = new IntentFilter("com.talvetra.momo.close_lua_page");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(closeReceiver, closeFilter);
    }

    public static void trackActivity(String pageUrl, Activity activity) {
        if (closeReceiver == null) {
            registerCloseReceiver(activity);
        }
        // A second activity tracked under the same pageUrl overwrites the first, so only the
        // latest one is closed by that URL.
        closeReceiver.putActivity(pageUrl, activity);
    }

    /**
     * Closes every tracked page whose key is not exactly pageUrl.
     */
    public static void closeActivityExceptWith(String pageUrl) {
        sendCloseBroadcast(buildCloseIntent(pageUrl).putExtra("close_except", true));
    }

    /**
     * pageUrl is used as a regular expression; pages whose key contains no match are closed.
     */
    public static void closeActivityExceptWithRegex(String pageUrl) {
        sendCloseBroadcast(buildCloseIntent(pageUrl).putExtra("use_pattern", true).putExtra("close_except", true));
    }

    public static void closeActivityWith(String pageUrl) {
        sendCloseBroadcast(buildCloseIntent(pageUrl));
    }

    /**
     * Closes pages whose key contains a regex match, e.g. "profile" closes a page tracked as
     * "page/profile?id=3".
     */
    public static void closeActivityWithRegex(String pageUrl) {
        sendCloseBroadcast(buildCloseIntent(pageUrl).putExtra("use_pattern", true));
    }

    public static void untrackActivity(Activity activity) {
        if (closeReceiver != null)
            closeReceiver.removeActivity(activity);
    }

    public static void sendCloseBroadcast(Intent closeIntent) {
        // the receiver is registered locally, so the broadcast has to go through the same manager
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(closeIntent);
    }

    /**
     * Substring test over tracked keys: url "profile" returns true when "page/profile?id=3" is
     * tracked; an empty url or a missing receiver gives false.
     */
    public static boolean isTargetPageOpend(String url) {
        if (StringUtils.isEmpty(url) || closeReceiver == null || CloseReceiver.getActivities(closeReceiver) == null || CloseReceiver.getActivities(closeReceiver).isEmpty()) {
            return false;
        }
        for (Object o : CloseReceiver.getActivities(closeReceiver).keySet()) {
            String itemUrl = (String) o;
            if (!StringUtils.isEmpty(itemUrl) && itemUrl.contains(url)) {
                return true;
            }
        }

        return false;
    }

    public static final class CloseReceiver extends BroadcastReceiver {
        public final HashMap<String, Activity> activities;

        /**
         * Hands out the live table, not a copy, so clearing it empties the receiver's own map.
         */
        public static HashMap getActivities(CloseReceiver receiver) {
            return receiver.activities;
        }

        public void putActivity(String pageUrl, Activity activity) {
            this.activities.put(pageUrl, activity);
        }

        /**
         * Matches by identity and removes only the first key found, so an activity tracked under
         * two URLs keeps one entry. The loop runs over a copy so removing from the real map does
         * not break iteration.
         */
        public void removeActivity(Activity activity) {
            HashMap<String, Activity> copy = new HashMap<>(activities);
            for (Map.Entry<String, Activity> entry : copy.entrySet()) {
                if (entry.getValue() == activity) {
                    activities.remove(entry.getKey());
                    break;
                }
            }
            copy.clear();
        }

        /**
         * The key is removed even when the activity is null, so stale entries still leave the
         * table.
         */
        public final void closeActivity(String url, Activity activity) {
            if (activity != null)
                activity.finish();
            this.activities.remove(url);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The VdsAgent hook runs before any filtering, for every intent delivered here.
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (!"com.talvetra.momo.close_lua_page".equals(intent.getAction())) {
                return;
            }
            // Nothing tracked, or no URL in the intent, means nothing to close.
            if (activities.isEmpty()) {
                return;
            }
            String pageUrl = intent.getStringExtra("url");

            if (TextUtils.isEmpty(pageUrl)) {
                return;
            }
            boolean closeExcept = intent.getBooleanExtra("close_except", false);
            boolean usePattern = intent.getBooleanExtra("use_pattern", false);

            // closeExcept inverts the match: close every page that does not match
            HashMap<String, Activity> copy = new HashMap<>(activities);
            if (usePattern) {
                // An invalid pattern makes Pattern.compile throw PatternSyntaxException, which
                // leaves onReceive without closing anything.
                Pattern pattern = Pattern.compile(pageUrl);
                for (Map.Entry<String, Activity> entry : copy.entrySet()) {
                    String key = entry.getKey();
                    // XOR against closeExcept: a match with closeExcept false closes, and a miss
                    // with closeExcept true also closes.
                    if (pattern.matcher(key).find() ^ closeExcept) {
                        closeActivity(key, entry.getValue());
                    }
                }

                copy.clear();
                return;
            }

            for (Map.Entry<String, Activity> entry : copy.entrySet()) {
                String key = entry.getKey();
                // Plain mode needs an exact, case-sensitive equality between pageUrl and the key.
                if (pageUrl.equals(key) ^ closeExcept) {
                    closeActivity(key, entry.getValue());
                }
            }
            copy.clear();
        }

        public CloseReceiver() {
            this.activities = new HashMap<>();
        }
    }
}
