/*
 * Static helpers for app-wide chores: wiping per-user caches in one call, choosing a live Activity
 * to host a dialog or recharge panel, tracking once-per-day flags, checking privacy consent and
 * shaking a view. Daily flags sit in the current user's key-value store as a formatted date
 * string. markTodayBizFlag writes today's date, isTodayBizFlagMarked compares against today, and
 * clearTodayBizFlag overwrites with an empty string. Activity lookup reads the application's page
 * stack and returns only an AppCompatActivity that has reached a minimum lifecycle state and is
 * neither finishing nor destroyed. getValidPage2ShowDialog and the recharge helpers build on these
 * lookups.
 */
package app.util2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.home.unreadreminder.entity.GlobalDialogControlEntity;

import app.util3.StringUtils;
import app.session.AppSession;
import app.navigation.AppNavigator;
import app.ads.campaign.CampaignManager;
import app.ui.base.BaseActivity;
import app.session.util.CollectionUtils;
import app.session.util.DateUtils;
import app.client.core.feature.gift.CacheManager;
import app.client.core.feature.gift.LocalCache;

import java.util.Date;

/**
 * App业务工具类
 *
 */
public class AppUtils {
    /**
     * 全局缓存清理入口
     */
    public static void clearAppCache() {
        // 全局缓存
        LocalCache.getInstance().clear();
        // The in-memory caches are emptied first. The store entries removed below come from
        // AppSession.getCurrentUserKVStore(), so they belong to whichever user is current at call
        // time.
        CampaignManager.Companion.getINSTANCE().clear();
        // 清理公共缓存
        clearTodayBizFlag("CACHE_KEY_FATE_RECOMMEND_VALID_DATE");
        // The fate-recommend flags are blanked rather than removed, so isTodayBizFlagMarked
        // returns false for them, because an empty string never equals today's date.
        clearTodayBizFlag("CACHE_KEY_FATE_RECOMMEND_POP_CLOSED");
        AppSession.getCurrentUserKVStore().remove("CACHE_KEY_FATE_RECOMMEND_INFO");
        //清理亲密榜
        AppSession.getCurrentUserKVStore().remove("KEY_CACHE_INTIMATE_LIST_LAST_REFRESH_TIMESTAMP");
        //清理好友最新评论信息
        AppSession.getCurrentUserKVStore().remove("KEY_LAST_LOAD_FRIEND_COMMENTS");
        AppSession.getCurrentUserKVStore().remove("key_last_load_data_time");
        // Unlike the single-key removals above, this empties the whole per-user store opened under
        // the key mk_storage.
        AppSession.getUserCacheKVStoreByKey("mk_storage").clear();
        CacheManager.getInstance().clearCache();
    }

    /**
     * Writes an empty string instead of removing the key. An empty key is ignored, so nothing is
     * written under it.
     */
    public static void clearTodayBizFlag(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        AppSession.getCurrentUserKVStore().put(key, "");
    }

    /**
     * Maps an IM file type to an integer code: image gives 2, avatar gives 1, audio gives 3 and
     * any other type gives 0. Passing a null type makes the enum switch throw
     * NullPointerException.
     */
    public static int getCDNDirType(IMHelper.FileType type) {
        switch (type) {
            case image:
                return 2;
            case avatar:
                return 1;
            case audio:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 获取可靠的底层activity
     *
     * @return 获取可靠的，进入 Activity Created 生命周期到 destroy 销毁事件之间的 activity
     */
    public static AppCompatActivity getReliableBottomActivity() {
        // 避免在 Activity 的 onCreate 生命周期之前就获取 activity
        if (MoreMoApplicationLike.getInstance().getPageStack() != null) {
            // The bottom of the stack is checked the same way as getTopActivity(false): it must be
            // at least CREATED, not finishing and not destroyed. Anything else, including an
            // activity that is not an AppCompatActivity, yields null.
            final Activity bottomActivity = MoreMoApplicationLike.getInstance().getPageStack().getBottomActivity();
            if (bottomActivity instanceof AppCompatActivity) {
                final AppCompatActivity activity = (AppCompatActivity) bottomActivity;
                final Lifecycle.State state = activity.getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.CREATED) && !activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 拿一个相对可靠的当前页面
     *
     * @return 在生命周期 onStart 之后，销毁之前的页面
     */
    public static AppCompatActivity getReliableTopActivity() {
        // Requires STARTED, so an activity that is only created, or one already stopped, is not
        // returned.
        return getTopActivity(true);
    }

    /**
     * 获取顶层页面，来获取最近的打开的页面，或者当前可见的页面
     *
     * @param needValidAndVisibleActivity true 表示获取一个可见的页面【fragment不一定可见】，这里需要是Started状态及以上才有效
     *                                    false 表示获取最近的页面，只要页面Created后就可以
     * @return AppCompatActivity
     */
    public static AppCompatActivity getTopActivity(boolean needValidAndVisibleActivity) {
        // For example, true sets the floor to STARTED, so a top activity in CREATED state (created
        // but not yet started, or stopped) yields null, while false accepts it.
        final Lifecycle.State miniState = needValidAndVisibleActivity ? Lifecycle.State.STARTED : Lifecycle.State.CREATED;
        if (MoreMoApplicationLike.getInstance().getPageStack() != null) {
            final Activity topActivity = MoreMoApplicationLike.getInstance().getPageStack().getTopActivity();
            if (topActivity instanceof AppCompatActivity) {
                final AppCompatActivity activity = (AppCompatActivity) topActivity;
                final Lifecycle.State state = activity.getLifecycle().getCurrentState();
                if (state.isAtLeast(miniState) && !activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the page for a global dialog. The BOTTOM show type uses the bottom activity. Other
     * types use the top activity, looked up with STARTED as the floor when isShowOnlyForeground is
     * set. Only a BaseActivity is ever returned, and null means no suitable page.
     */
    public static BaseActivity getValidPage2ShowDialog(GlobalDialogControlEntity e) {
        if (e == null) {
            return null;
        }
        // 必现底层页面
        if (e.getShowType() == GlobalDialogControlEntity.SHOW_TYPE.BOTTOM.getVal()) {
            // 仅显示在底层页面
            AppCompatActivity activity = getReliableBottomActivity();
            return activity instanceof BaseActivity ? (BaseActivity) activity : null;
        } else {
            AppCompatActivity topActivity = getTopActivity(e.isShowOnlyForeground());
            if (!CollectionUtils.isEmpty(e.getPages())) {
                // When a page list is given, the top page's simple class name must appear in it,
                // and there is no fallback to the bottom page.
                return topActivity instanceof BaseActivity && e.containsTargetPage(topActivity.getClass().getSimpleName()) ? (BaseActivity) topActivity : null;
            } else {
                // 优先当前的显示页
                if (topActivity instanceof BaseActivity) {
                    return (BaseActivity) topActivity;
                } else if (e.isShowAtLeastBottom()) {
                    // 如果允许分发到底层，取底层页面
                    AppCompatActivity activity = getReliableBottomActivity();
                    // This fallback is reached only when the top activity is missing or is not a
                    // BaseActivity, and isShowAtLeastBottom allows it.
                    return activity instanceof BaseActivity ? (BaseActivity) activity : null;
                }
                return null;
            }
        }
    }

    /**
     * 是否已经同意了隐私协议
     *
     * @return true：已同意， false：未同意
     */
    public static boolean isAfterSecAgreement() {
        // Any non-empty stored value counts as agreed; the content itself is not parsed.
        String isAgreed = AppSession.getAppKVStore().getString("REGIST_AGREEMENT_AGREED");
        if (!StringUtils.isEmpty(isAgreed)) {
            return true;
        }
        return false;
    }

    public static boolean isTodayBizFlagMarked(String key) {
        // 存在记录，且是当天
        String date = AppSession.getCurrentUserKVStore().getString(key);
        // The check is plain string equality with today's formatted date. A flag marked yesterday,
        // a blanked flag and a missing key all return false.
        String today = DateUtils.formatDate(new Date());
        if (TextUtils.equals(today, date)) {
            return true;
        }
        return false;
    }

    public static void markTodayBizFlag(String key) {
        if (StringUtils.isEmpty(key)) {
            return;
        }
        // Stores today's formatted date, so marking twice on the same day leaves the same value.
        AppSession.getCurrentUserKVStore().put(key, DateUtils.formatDate(new Date()));
    }

    /**
     * Synchronized on the AppUtils class, so concurrent callers serialize the red-point write and
     * the V3 cache clear.
     */
    public static synchronized void onPackageGiftChanged() {
        AppSession.getCurrentUserKVStore().put("key_gift_tab_package_red_point", 1);
        // 背包缓存失效
        CacheManager.getInstance().clearV3Cache();
    }


    /**
     * 抖动view
     */
    public static void shakeView(View view, int repeat, int durationMills) {
        if (view == null) {
            return;
        }
        // Rotates between +8 and -8 degrees around the view's center, using pivots of 0.5 relative
        // to the view itself.
        Animation mShakeAnimation = new RotateAnimation(8.0f, -8.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mShakeAnimation.setDuration(durationMills);
        mShakeAnimation.setRepeatMode(Animation.REVERSE);
        // The repeat count adds extra runs, so repeat 3 plays four swings. REVERSE makes each
        // repeat run back the other way, so with durationMills 50 the shake lasts 200 ms in total.
        mShakeAnimation.setRepeatCount(repeat);
        mShakeAnimation.setInterpolator(new LinearInterpolator());
        // Clearing first drops any shake still running, so the new one starts from the beginning.
        view.clearAnimation();
        view.startAnimation(mShakeAnimation);
    }

    /**
     * 打开充值弹窗
     */
    public static void showRechargeDialogOfTopActivity(String source, String scene, String version) {
        // No dialog opens when there is no top activity that is started and still alive.
        AppCompatActivity activity = getReliableTopActivity();
        if (activity == null) {
            return;
        }
        AppNavigator.startCoinRechargeDialog(activity, source, scene, version);
    }

    /**
     * 打开充值弹窗
     */
    public static void showRechargeDialogTimeDown(final String source, final String scene, final int countDownMills, final String position, final String reason) {
        // Uses the CREATED floor, so the panel may open on a top activity that is not yet started
        // or is stopped. The arguments 2, null and 0L are passed as fixed values.
        AppCompatActivity activity = getTopActivity(false);
        if (activity == null) {
            return;
        }
        AppNavigator.startCounterDownRechargePanel(activity, 2, null, 0L, source, scene, position, countDownMills, reason);
    }
}
