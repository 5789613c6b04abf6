/*
 * Job 67, offline packages: a Lua page whose script lives in an offline package (its url's _bid) is loaded by the
 * app's OfflineScriptLoader, which asks the package host for the bid's version, downloads the package, verifies its
 * signature and files, unpacks it and runs the page's script from it (here: a goto to a web page).
 */
package app.offline;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.framework.luaview.LuaViewActivity;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.AppNavigator;
import app.offline.impl.DefaultHttpAdapter;
import app.offline.impl.DefaultHttpAdapterTest;
import stub.api.ApiServer;
import stub.api.OfflinePackageEndpoints;

@RunWith(RobolectricTestRunner.class)
public class OfflinePackageManagerTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void aPageRunsFromADownloadedPackage() throws Exception {
        GiftWebSupport.signIn("13800001301");
        String script = "Navigator:gotoPage('{\"m\":{\"a\":\"goto_web\",\"prm\":\"{\\\\\"weburl\\\\\":\\\\\"https://vip.invalid/v3\\\\\"}\"}}', {}, 0)\n";
        OfflinePackageEndpoints.publish(ApiServer.store(), "2000001", 3,
                Collections.singletonMap("lua.invalid/vip/index.lua", script.getBytes(StandardCharsets.UTF_8)));

        AppNavigator.startLuaActivity(RuntimeEnvironment.getApplication(), "https://lua.invalid/vip/index.lua?_bid=2000001", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LuaViewActivity lua = Robolectric.buildActivity(LuaViewActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> shadowOf(lua).peekNextStartedActivity() != null));
        Intent next = shadowOf(lua).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://vip.invalid/v3", next.getStringExtra("bundle_key_4_web_url"));
        assertEquals(3, OfflinePackageManager.getInstance().getLocalVersion("2000001"));
    }

    @Test
    public void aStreamedPackageReportsItsTotalAsUnknown() throws Exception {
        DefaultHttpAdapterTest.checkTotalUnknown((url, target, listener) -> {
            try (InputStream is = DefaultHttpAdapter.openStream(url)) {
                FileDownloader.copyStream(target, is, listener);
            }
        });
    }
}
