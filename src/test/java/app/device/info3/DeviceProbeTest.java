package app.device.info3;

import static org.junit.Assert.assertEquals;

import com.talvetra.hdata.android.Coded;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceProbeTest.ShadowCoded.class)
public class DeviceProbeTest {

    /** The string library is not here: it loads nothing and hands the bytes through. */
    @Implements(Coded.class)
    public static class ShadowCoded {
        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static byte[] doCommand(byte[] input, int type) {
            return input;
        }
    }

    @Test(timeout = 60_000)
    public void aCommandWithLongOutputReturnsAllOfIt() {
        String out = DeviceProbe.execCommand(new String[]{"seq", "1", "100000"});
        String[] lines = out.split("\n");
        assertEquals(100000, lines.length);
        assertEquals("100000", lines[lines.length - 1]);
    }
}
