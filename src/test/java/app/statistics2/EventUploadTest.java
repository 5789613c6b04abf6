package app.statistics2;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.pelrotia.moremo.biz.home.splash.view.SplashActivity;
import com.talvetra.mts.datatransfer.protobuf.GenericEvent;
import com.talvetra.mts.datatransfer.protobuf.PVType;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.monitor.SdkStart;
import stub.api.LogHostEndpoints;

import static org.robolectric.Shadows.shadowOf;

/**
 * Statistics: once the agreement starts the SDKs, a page shown and left gives page-view events that are stored in the
 * event store and, when the app goes to the background, uploaded as one batch to the log host.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (a package name no class has): the app keeps its start in singletons that would carry over
// from other test classes of the run.
@Config(instrumentedPackages = "sandbox.eventupload")
public class EventUploadTest {

    @After
    public void leave() {
        SdkStart.leave();
    }

    @Test
    public void pageViewsReachTheLogHostWhenTheAppGoesToTheBackground() throws Exception {
        SdkStart.agree();
        int before = LogHostEndpoints.events().size();
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();

        List<GenericEvent> pageViews = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<GenericEvent> received = LogHostEndpoints.events();
            pageViews = received.subList(before, received.size()).stream()
                    .filter(e -> e.getPayloadCase() == GenericEvent.PayloadCase.PV_EVENT_BODY
                            && "SplashActivity".equals(e.getPvEventBody().getPage()))
                    .collect(Collectors.toList());
            if (pageViews.size() == 2) {
                break;
            }
        }
        assertEquals(2, pageViews.size());
        assertEquals(PVType.BEGIN, pageViews.get(0).getPvEventBody().getType());
        assertEquals(PVType.END, pageViews.get(1).getPvEventBody().getType());
        assertEquals("pv", pageViews.get(0).getHeader().getEventType());
    }
}
