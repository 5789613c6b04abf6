package app.permission2;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import java.util.List;
import java.util.Map;

/**
 * Result callbacks carry an Integer code whose meaning is set by implementations; nothing here
 * defines its values.
 */
public interface PermissionHelper {

    /**
     * 结果回调
     */
    interface ResultCallback<T> {
        /**
         * Called once the request flow ends, with the implementation's result code.
         */
        void onCall(T result);
    }


    /**
     * 请求单个权限
     *
     * @param activityResultLauncher 调用请求的 {@link ActivityResultLauncher}
     * @param permission             权限名称
     * @param callback               回调
     */
    void requestPermission(ActivityResultLauncher<String> activityResultLauncher,
                           String permission,
                           ResultCallback<Integer> callback
    );

    /**
     * 请求单个权限，并且通过传入的参数控制是否处理点击拒绝的操作，默认解释权限
     *
     * @param activityResultLauncher 调用请求的 {@link ActivityResultLauncher}
     * @param permission             权限名
     * @param callback               回调
     * @param isShowDialog           解释权限成功后或直接跳过后，是否显示权限对话框Dialog
     */
    void requestPermission(ActivityResultLauncher<String> activityResultLauncher,
                           String permission,
                           ResultCallback<Integer> callback,
                           boolean isShowDialog);


    /**
     * 请求多个权限
     *
     * @param activityResultLauncher 调用请求的 {@link ActivityResultLauncher}
     * @param permissions            权限名称
     * @param callback               回调
     */
    void requestPermissions(ActivityResultLauncher<String[]> activityResultLauncher,
                            String[] permissions,
                            ResultCallback<Integer> callback
    );

    /**
     * 请求多个权限，并且通过传入的参数控制是否处理点击拒绝的操作
     *
     * @param activityResultLauncher 调用请求的 {@link ActivityResultLauncher}
     * @param permissions            权限名称
     * @param callback               回调
     * @param isShowDialog           解释权限成功后或直接跳过后，是否显示权限对话框Dialog
     */
    void requestPermissions(ActivityResultLauncher<String[]> activityResultLauncher,
                            String[] permissions,
                            ResultCallback<Integer> callback,
                            boolean isShowDialog
    );


    /**
     * 检查单个权限
     *
     * @param permission 权限名称
     * @return true: 允许； false: 拒绝
     */
    boolean checkPermission(String permission);

    /**
     * 检查多个权限
     *
     * @param permissions 权限名称
     * @return 拒绝了哪些权限
     */
    List<String> checkPermissions(String[] permissions);

    /**
     * 显示解释权限对话框Dialog
     *
     * @param context    Activity的Context
     * @param permission 权限名称
     */
    void showPermissionRationale(Context context, String permission);

    /**
     * 记录权限最后一次请求的时间
     *
     * @param permission 权限名称
     */
    void updateLastRequestTime(String permission);

    /**
     * 记录权限最后一次请求的时间
     *
     * @param permissions key：权限名; value：是否允许
     */
    void updateLastRequestTime(Map<String, Boolean> permissions);
}
