package app.offline.lua;

import toast.ToastUtils;
import com.talvetra.mls.adapter.ToastAdapter;

public class ToastHandler implements ToastAdapter {
    @Override
    public void toast(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void toast(String s, int i) {
        // Types 0 and 1 pass through unchanged, 4 becomes 0, and any other value above 1 becomes
        // 1. Negative values are passed through as they are.
        int type = i;
        if(i > 1) {
            if(i == 4)
                type = 0;
            else
                type = 1;
        }
        ToastUtils.show(s, type);
    }
}
