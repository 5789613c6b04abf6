package app.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the system screen where the user turns them on.
 */
public class NotificationPermission {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings. */
    public static void requestNotify(Activity activity) {
        try {
            activity.startActivity(settingsIntent(activity));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(appDetailsIntent(activity));
        }
    }

    /** Opens the app's notification settings; the activity hears requestCode on return. */
    public static void requestNotifyWithResult(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(settingsIntent(activity), requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(appDetailsIntent(activity), requestCode);
        }
    }

    private static Intent settingsIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return appDetailsIntent(context);
    }

    private static Intent appDetailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
    }
}
