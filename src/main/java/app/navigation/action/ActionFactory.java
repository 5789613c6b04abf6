/*
 * Starts building a navigation request: action returns a new GotoAction.Builder, ready for chained
 * options and a final execute call.
 */
package app.navigation.action;

import android.content.Context;

import androidx.annotation.UiThread;

/**
 * <p>地址跳转工程类</p>
 */
public class ActionFactory {
    @UiThread
    public static GotoAction.Builder action(String action, Context context) {
        return new GotoAction.Builder(action, context);
    }
}
