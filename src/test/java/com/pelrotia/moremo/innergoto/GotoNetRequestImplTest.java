/*
 * Job 67, the server goto action_net_request: from a screen, it POSTs to the API path it names (here the daily
 * sign-in) and then runs its follow-up goto (here a web page). An absolute URL off the API host is refused.
 */
package com.pelrotia.moremo.innergoto;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.navigation.action.ActionFactory;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class GotoNetRequestImplTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void postsThenRunsTheFollowUpGoto() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000701");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        assertFalse(ActionFactory.action(netRequest("https://elsewhere.invalid/task/signin/done"), page).execute());
        assertTrue(ActionFactory.action(netRequest("/task/signin/done"), page).execute());
        assertTrue(waitFor(() -> GiftPayShareEndpoints.balance(ApiServer.store(), me.uid) == 10));
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://task.invalid/done", next.getStringExtra("bundle_key_4_web_url"));
    }

    private static String netRequest(String url) throws JSONException {
        String followUp = action("goto_web", new JSONObject().put("weburl", "https://task.invalid/done"));
        return action("action_net_request", new JSONObject().put("url", url).put("callback", followUp));
    }

    /** A goto as the server writes it: the action and its params (a JSON string) under m. */
    private static String action(String action, JSONObject params) throws JSONException {
        return new JSONObject().put("m", new JSONObject().put("a", action).put("prm", params.toString())).toString();
    }
}
