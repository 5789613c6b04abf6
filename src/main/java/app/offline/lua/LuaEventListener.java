/*
 * Adds to the global event adapter a listener registration that is bound to a BaseActivity.
 */
package app.offline.lua;

import app.ui.base.BaseActivity;
import com.talvetra.mls.adapter.LuaCallback;
import com.talvetra.mls.adapter.GlobalEventAdapter;

public interface LuaEventListener extends GlobalEventAdapter {
  void addListener(String event, BaseActivity activity, LuaCallback function);
}
