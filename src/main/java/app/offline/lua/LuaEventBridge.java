/*
 * Connects Lua scripts to the app's global events over LiveEventBus, keyed by event name.
 * addListener forwards Lua-bound events to a callback for as long as an activity lives, and
 * postEvent publishes a Lua-sourced event.
 */
package app.offline.lua;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.globalevent.GlobalEventManager;

import app.ui.base.BaseActivity;
import com.talvetra.mls.adapter.LuaCallback;

import java.util.Map;

public class LuaEventBridge implements LuaEventListener {
  @Override
  public void addListener(String key, BaseActivity activity, final LuaCallback luaFunction) {
    // Observing with the activity as lifecycle owner ties delivery to that activity's lifecycle.
    LiveEventBus.get(key, GlobalEventManager.Event.class).observe(activity, new Observer<GlobalEventManager.Event>() {
      @Override
      public void onChanged(GlobalEventManager.Event event) {
        // Events not marked for a Lua destination are ignored; the rest reach the callback as a
        // map.
        if (event.isLuaDst()) {
          luaFunction.call(event.toMap());
        }
      }
    });
  }

  @Override
  public void postEvent(String key, String[] dst, Map event) {
    LiveEventBus.get(key, GlobalEventManager.Event.class).post(new GlobalEventManager.Event(key).src("lua").dst(dst).msg(event));
  }

  @Override
  public void addEventListener(String key, LuaCallback function) {

  }

  @Override
  public void addListener(String key, LuaCallback function) {

  }

  @Override
  public void clearEventListener() {

  }

  @Override
  public void removeEventListener(String key, LuaCallback... function) {

  }
}
