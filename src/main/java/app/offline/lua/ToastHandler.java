/*
 * Passes script toasts to ToastUtils; durations above 1 map 4 to Toast.LENGTH_SHORT and any other
 * value to Toast.LENGTH_LONG, while values up to 1 pass through unchanged.
 */
package app.offline.lua;

import android.widget.Toast;

import toast.ToastUtils;
import com.talvetra.mls.adapter.ToastAdapter;

public class ToastHandler implements ToastAdapter {
    @Override
    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void toast(String msg, int duration) {
        int type = duration;
        if(duration > 1) {
            if(duration == 4)
                type = Toast.LENGTH_SHORT;
            else
                type = Toast.LENGTH_LONG;
        }
        ToastUtils.show(msg, type);
    }
}
