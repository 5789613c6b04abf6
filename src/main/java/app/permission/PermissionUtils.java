/*
 * Wraps Android runtime permissions: it checks whether permissions are granted, registers
 * ActivityResult launchers for single or multiple requests, and decides whether to launch a
 * request or answer the callback directly. Each permission's last refusal time is kept in the app
 * key-value store under a key built from the permission name. updateLastRequestTime writes that
 * time after a denial and canRequestPermissionNow reads it, so with the interval check on, a
 * refused permission is not asked again for two days. A skipped request reports -1 and an already
 * granted one reports 0; otherwise the launcher's own callback delivers the outcome.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;
import com.pelrotia.moremo.view.dialog.IBaseDialog;

import app.common.Callback2;
import app.util3.StringUtils;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.util3.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    /**
     * 检查是否获得了特定的权限。
     * 在6.0及以上版本，需要通过{@link #requestPermission(ActivityResultLauncher, String, Callback2, boolean)}对权限进行申请。
     *
     * @return true : 已经获得了权限
     * false ：未获得权限
     */
    public static boolean checkPermission(final String permission) {
        // Below API 23 (Android 6.0), permissions are granted at install time, so this check
        // returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(AppSession.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否获得了特定的权限。
     * 在6.0及以上版本，需要通过{@link #requestPermissions(ActivityResultLauncher, String[], Callback2, boolean)}对权限进行申请。
     *
     * @return 返回还没有获取到的权限，数组为null或者空，说明获取完满
     */
    public static List<String> checkPermissions(String[] permissions) {
        // Null means nothing to request: either the device is below API 23 or no permissions were
        // given. Otherwise the list holds the missing permissions and may be empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        if (permissions == null || permissions.length <= 0) {
            return null;
        }

        final List<String> needRequestPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                needRequestPermissions.add(permission);
            }
        }
        return needRequestPermissions;
    }


    /**
     * 从Activity/Fragment中，获取一个用于获取单个权限的launcher对象，用于获取单个权限
     *
     * @param activity       Activity对象或Fragment对象
     * @param callback       权限返回结果回调接口简易描述对象
     * @return ActivityResultLauncher<String>
     */
    public static ActivityResultLauncher<String> getSinglePermissionLauncher(final ActivityResultCaller activity,
                                                                             ActivityResultCallback<Boolean> callback) {
        // As the ActivityResult API requires, registration must happen before the Activity or
        // Fragment is started. The callback receives true when the permission was granted.
        return activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), callback);
    }

    /**
     * 从Activity/Fragment中，获取一个用于获取多个权限的launcher对象，用于获取多个权限
     *
     * @param activity       Activity对象或Fragment对象
     * @param callback       权限返回结果回调接口简易描述对象
     * @return ActivityResultLauncher<String[]>
     */
    public static ActivityResultLauncher<String[]> getMultiplePermissionsLauncher(final ActivityResultCaller activity,
                                                                                  ActivityResultCallback<Map<String, Boolean>> callback) {
        // The callback receives a map from each requested permission to whether it was granted,
        // which is the shape updateLastRequestTime(Map) accepts.
        return activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), callback);
    }


    /**
     * 请求获取单个权限，不做间隔判断
     *
     * @param permission     期望获取得到的权限
     * @param launcher       权限请求Launcher
     * @param callback       权限申请done的回调(0-授权成功；-1-距离上次询问未超过48小时不询问)
     */
    public static void requestPermission(
            final ActivityResultLauncher<String> launcher,
            final String permission,
            final Callback2<Integer> callback) {
        // Passes true, which skips the two-day interval check.
        requestPermission(launcher, permission, callback, true);
    }

    /**
     * 请求获取单个权限
     *
     * @param permission     期望获取得到的权限
     * @param launcher       权限请求Launcher
     * @param callback       权限申请done的回调(0-授权成功；-1-距离上次询问未超过48小时不询问)
     * @param underTwoDay    为false时判断两天之内询问的间隔(大于两天才把权限申请的动作抛给系统，跟上次申请的时间由{@link #updateLastRequestTime(String)}保证)
     */
    public static void requestPermission(
            final ActivityResultLauncher<String> launcher,
            final String permission,
            final Callback2<Integer> callback,
            boolean underTwoDay) {
        // An already granted permission reports 0 without launching. A missing one is launched
        // unless the interval check is on (underTwoDay false) and the last refusal is under two
        // days old, which reports -1 instead.
        if (!checkPermission(permission)) {
            if (!underTwoDay && !canRequestPermissionNow(permission)) {
                if (callback != null)
                    callback.onCall(-1);
            } else {
                launcher.launch(permission);
            }
        } else {
            if (callback != null)
                callback.onCall(0);
        }
    }

    /**
     * 请求获取一组权限，不做间隔判断
     *
     * @param permissions 期望获取得到的权限
     * @param launcher    权限请求Launcher
     * @param callback    权限申请done的回调(0-授权成功；-1-距离上次询问未超过48小时不询问)
     */
    public static void requestPermissions(
            final ActivityResultLauncher<String[]> launcher,
            final String[] permissions,
            final Callback2<Integer> callback) {
        // Passes true, so every missing permission is requested without the interval check.
        requestPermissions(launcher, permissions, callback, true);
    }

    /**
     * 请求获取一组权限
     *
     * @param permissions 期望获取得到的权限
     * @param launcher    权限请求Launcher
     * @param callback    权限申请done的回调(0-授权成功；-1-距离上次询问未超过48小时不询问)
     * @param underTwoDay 为false时判断两天之内询问的间隔(大于两天才把权限申请的动作抛给系统，跟上次申请的时间由{@link #updateLastRequestTime(String)}保证)
     */
    public static void requestPermissions(
            final ActivityResultLauncher<String[]> launcher,
            final String[] permissions,
            final Callback2<Integer> callback,
            boolean underTwoDay) {
        // Only missing permissions are considered. A null or empty result means all are granted,
        // and the callback gets 0.
        List<String> needPermissions = checkPermissions(permissions);
        if (!CollectionUtils.isEmpty(needPermissions)) {
            List<String> needRequest = new ArrayList<>(0);
            for (String permission : needPermissions) {
                // With the interval check on, a permission refused less than two days ago is left
                // out. For example, if two permissions are missing and one was refused yesterday,
                // only the other is launched.
                if (underTwoDay || canRequestPermissionNow(permission)) {
                    needRequest.add(permission);
                }
            }

            // -1 is reported when the interval check filtered out every missing permission.
            if (needRequest.size() == 0 && callback != null) {
                callback.onCall(-1);
            } else {
                launcher.launch(needRequest.toArray(new String[0]));
            }
        } else {
            if (callback != null)
                callback.onCall(0);
        }
    }

    /**
     * 更新上次请求权限时间(系统权限弹窗申请拒绝后)
     */
    public static void updateLastRequestTime(String permission) {
        // The key is the fixed prefix plus the permission name, the same format
        // canRequestPermissionNow reads, so both must change together.
        AppSession.getAppKVStore().put(String.format("KEY_PERMISSION_LAST_REQUEST_TIME_%s", permission), System.currentTimeMillis());
    }

    /**
     * 更新上次请求权限时间(系统权限弹窗申请拒绝后)
     */
    public static void updateLastRequestTime(Map<String, Boolean> result) {
        if (CollectionUtils.isEmpty(result)) {
            return;
        }

        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // Only denied entries refresh their timestamp; granted ones keep whatever value they
            // had.
            if (!entry.getValue()) {
                updateLastRequestTime(entry.getKey());
            }
        }
    }

    /**
     * 是否可以立刻获取权限(距离上次获取大于两天)
     */
    public static boolean canRequestPermissionNow(String permission) {
        // A permission never recorded reads 0, which lies far more than two days in the past, so
        // it can be requested.
        long lastRequestTime = AppSession.getAppKVStore().getLong(String.format("KEY_PERMISSION_LAST_REQUEST_TIME_%s", permission), 0);
        // Two days is 172,800,000 ms, which stays within int range. Math.abs measures a stored
        // time in the future by its distance too. Because the test is strict, exactly two days
        // still counts as too soon.
        return Math.abs(System.currentTimeMillis() - lastRequestTime) > 2 * 24 * 60 * 60 * 1000;
    }

    /**
     * 获取权限失败提示给用户
     */
    public static void showPermissionRationale(Context mContext, String permissionContent){
        // Does nothing without a context or message text.
        if (mContext == null || StringUtils.isEmpty(permissionContent)) {
            return;
        }

        CommonDialogParam param = new CommonDialogParam();
        param.title = permissionContent;
        param.cancelStr = ResourceUtils.getString(R.string.common_cancel);
        param.confirmStr = "开启权限";
        // Confirm opens this app's system settings page through startPermissionSettingPage.
        param.onClickListener = v -> {
            VdsAgent.lambdaOnClick(v);
            startPermissionSettingPage(mContext);
        };
        IBaseDialog dialog = new CommonDialog(mContext);
        dialog.setDialogParam(param);
        dialog.show();
    }

    /**
     * 启动系统应用设置页面
     */
    public static void startPermissionSettingPage(Context mContext) {
        // This is the application context, so FLAG_ACTIVITY_NEW_TASK below is needed to start an
        // activity from outside an Activity.
        Context context = mContext.getApplicationContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // When no activity handles the settings intent, the method returns quietly instead of
        // letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
