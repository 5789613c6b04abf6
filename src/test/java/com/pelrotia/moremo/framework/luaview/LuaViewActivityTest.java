/*
 * Job 67, a Lua page: LuaViewActivity (as AppNavigator.startLuaActivity opens it) loads the page's script through the
 * app's script loader and runs it in the Lua engine the app starts after the agreement; the script's call to the
 * app's Navigator runs a goto (here a web page), and the page's params reach the script as extras. A page opened by
 * goto_universal_lorvedor after sign-in shows the Label its script makes.
 */
package com.pelrotia.moremo.framework.luaview;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.framework.common.navigation.core.GotoInterceptor;
import app.framework.common.navigation.core.GotoRegistry;
import app.framework.common.navigation.core.IGoto;
import app.navigation.AppNavigator;
import app.navigation.action.ActionFactory;
import app.navigation.action.GotoAction;

@RunWith(RobolectricTestRunner.class)
public class LuaViewActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void runsThePageScript() throws Exception {
        GiftWebSupport.agree();
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vipHome/vipHome.lua");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), ("local web = '{\"m\":{\"a\":\"goto_web\",\"prm\":\"{\\\\\"weburl\\\\\":\\\\\"https://vip.invalid/' .. extras.level .. '\\\\\"}\"}}'\n"
                + "Navigator:gotoPage(web, {}, 0)\n").getBytes(StandardCharsets.UTF_8));
        AppNavigator.startLuaActivity(RuntimeEnvironment.getApplication(), "file://" + page.getAbsolutePath(),
                Collections.singletonMap("level", "gold"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuaViewActivity lua = Robolectric.buildActivity(LuaViewActivity.class, intent).setup().get();
        assertTrue(lua.luaView.isValid());

        assertTrue(waitFor(() -> shadowOf(lua).peekNextStartedActivity() != null));
        Intent next = shadowOf(lua).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://vip.invalid/gold", next.getStringExtra("bundle_key_4_web_url"));
    }

    @Test
    public void opensWithAnEmptyGotoType() throws Exception {
        GiftWebSupport.agree();
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card/card.lua");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "Label():text('卡')\n".getBytes(StandardCharsets.UTF_8));
        AppNavigator.startLuaActivity(RuntimeEnvironment.getApplication(), "file://" + page.getAbsolutePath() + "?gotoType=", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuaViewActivity lua = Robolectric.buildActivity(LuaViewActivity.class, intent).setup().get();
        assertTrue(lua.luaView.isValid());
    }

    @Test
    public void showsTheLabelThePageMakes() throws Exception {
        GiftWebSupport.signIn("13800137067");
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "memberCard/memberCard.lua");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "Label():text('会员卡')\n".getBytes(StandardCharsets.UTF_8));
        assertTrue(ActionFactory.action("{\"m\":{\"t\":\"\",\"a\":\"goto_universal_lorvedor\",\"prm\":\"file://"
                + page.getAbsolutePath() + "\"}}", RuntimeEnvironment.getApplication()).execute());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuaViewActivity lua = Robolectric.buildActivity(LuaViewActivity.class, intent).setup().get();

        ArrayList<View> shown = new ArrayList<>();
        assertTrue(waitFor(() -> {
            lua.getWindow().getDecorView().findViewsWithText(shown, "会员卡", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty() && shown.get(0).isShown() && shown.get(0).getWidth() > 0;
        }));
    }

    @Test
    public void gotoPageHandsOnFromAndToastType() throws Exception {
        GiftWebSupport.agree();
        GotoAction[] reached = new GotoAction[1];
        GotoRegistry.getInstance().register(Collections.singletonList(new IGoto() {
            @Override
            public String getGotoKey() {
                return "goto_lua_probe";
            }

            @Override
            public boolean executeGoto(GotoAction gotoParam) {
                reached[0] = gotoParam;
                return true;
            }

            @Override
            public List<GotoInterceptor> getGotoInterceptor() {
                return null;
            }
        }), "test");
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "probe/probe.lua");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), ("Navigator:gotoPage('{\"m\":{\"a\":\"goto_lua_probe\",\"prm\":\"{}\"}}', {from = 'vip_home', toastType = '2'}, 0)\n")
                .getBytes(StandardCharsets.UTF_8));
        AppNavigator.startLuaActivity(RuntimeEnvironment.getApplication(), "file://" + page.getAbsolutePath(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuaViewActivity lua = Robolectric.buildActivity(LuaViewActivity.class, intent).setup().get();
        assertTrue(lua.luaView.isValid());

        assertTrue(waitFor(() -> reached[0] != null));
        assertEquals("vip_home", reached[0].getFrom());
        assertEquals(2, reached[0].getToastType());
    }
}
