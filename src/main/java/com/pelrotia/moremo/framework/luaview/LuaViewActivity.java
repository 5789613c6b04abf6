/*
 * Hosts a Lua-driven page as an Android activity, with a LuaView inside a full-screen FrameLayout.
 * onCreate reads InitData from the intent extras and applies URL parameters, which may set a
 * theme, before calling super.onCreate. It then gives the data to the view and either closes with
 * a toast or registers the page with LorveDorCloser. Pause, resume and destroy are forwarded to
 * the view, and back key events go to it and may be consumed. The luaView and initData fields are
 * shared by all these methods.
 */
package com.pelrotia.moremo.framework.luaview;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvetra.mls.InitData;
import com.pelrotia.moremo.R;

import com.talvetra.mls.utils.BundleHelper;
import com.talvetra.mls.LuaView;
import app.ui.base.BaseActivity;
import app.lorvedor.LorveDorCloser;
import com.talvetra.mls.ActivityStack;
import lua.runtime.LuaUrl;

import com.talvetra.mls.utils.UrlParamsParser;
import toast.ToastUtils;

import java.util.HashMap;

public class LuaViewActivity extends BaseActivity implements ActivityStack.PageActivity {

    /**
     * Created by setupLuaView at the start of onCreate. The lifecycle callbacks and isValid use it
     * without a null check, so they rely on onCreate having run first.
     */
    public LuaView luaView;
    /**
     * Stays null when the intent, its extras or the parse result is missing. getUrl, toString and
     * the destroy log all test for this.
     */
    public InitData initData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FrameLayout layout = setupLuaView();
        String url = null;
        Intent data = getIntent();
        if(data != null){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                initData = BundleHelper.parseFromBundle(bundle);
            }
            if(initData != null){
                url = initData.url;
            }
        }

        // handleGotoParams may call setTheme, and on Android that has to happen before
        // super.onCreate and setContentView so the theme reaches this window's views.
        if(url != null){
            UrlParamsParser parser = new UrlParamsParser(url);
            handleGotoParams(parser.getUrlParams());

            LuaUrl luaUrl = new LuaUrl(url);
            String bid = luaUrl.getBid();
        }
        super.onCreate(savedInstanceState);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if(initData != null){
            luaView.setData(initData);
        }
        // An invalid view shows a toast and closes at once; only valid pages are tracked by
        // LorveDorCloser.
        if (!luaView.isValid()) {
            ToastUtils.show(R.string.errormsg_downversion);
            finish();
        } else {
            // url is still null here when no InitData was parsed, and it is passed on unchanged.
            LorveDorCloser.trackActivity(url, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        luaView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        luaView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Lua.Test", " data: " + (initData == null ? "null" : initData.url));
        luaView.onDestroy();
        // This runs for every destroyed page, including invalid ones that were finished in
        // onCreate without being tracked.
        LorveDorCloser.untrackActivity(this);
    }

    private FrameLayout setupLuaView() {
        FrameLayout container = new FrameLayout(this);

        luaView = new LuaView(this);
        luaView.setContainer(container);
        return container;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back events other than ACTION_UP (for example ACTION_DOWN) go to the view. When the view
        // has back disabled, both the down and the up event return true, so the activity's own
        // back handling never runs. With back enabled, both events fall through to super.
        if (luaView != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                luaView.dispatchKeyEvent(event);
            }
            if (!luaView.getBackKeyEnabled()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public String toString() {
        // When initData is null the text shows "null" in place of the page URL.
        return super.toString() + " data: " + (initData == null ? "null" : initData.url);
    }

    /*
        处理url中的参数
        gotoType 为 1 或 2 时使用 transFullActivityTheme 主题
     */
    public void handleGotoParams(HashMap urlParams) {
        // A null map leaves the current theme unchanged.
        if(urlParams == null){
            return;
        }
        // A value that is not a plain integer, for example "1.0" or "", is logged and ignored.
        if(urlParams.containsKey("gotoType")){
            try {
                // String.valueOf turns any stored value into text before parsing. For example, "2"
                // parses to 2 and selects transFullActivityTheme, while "3" leaves the theme as it
                // is.
                int gotoType = Integer.valueOf(String.valueOf(urlParams.get("gotoType")));
                if(gotoType == 1 || gotoType == 2){
                    setTheme(R.style.transFullActivityTheme);
                }
            } catch (NumberFormatException e) {
                Log.w("Lua.Test", "invalid gotoType", e);
            }
        }

        if(urlParams.containsKey("allowSlideBack")){
            try {
                int allowSlideBack =
                        Integer.valueOf(String.valueOf(urlParams.get("allowSlideBack")));
            } catch (NumberFormatException e) {
                Log.w("Lua.Test", "invalid allowSlideBack", e);
            }

        }
    }

    @Override
    public String getUrl() {
        // Returns initData.url only when the intent, its extras and the parsed InitData all exist,
        // and null otherwise.
        Intent data = getIntent();
        if(data != null && initData != null){
            Bundle bundle = data.getExtras();
            if(bundle != null){
                return initData.url;
            }
        }
        return null;
    }
}
