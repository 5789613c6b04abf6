package image.glide;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The synchronous GIF load (ImageLoader2.loadGifSync): the GIF it returns stays whole while the caller shows it. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    @Test
    public void aGifLoadedSyncKeepsItsFramesWhenMemoryRunsLow() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.gif");
        assertTrue(ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", gif));

        // Off the main thread, as the load blocks.
        FutureTask<Drawable> load = new FutureTask<>(() -> ImageLoader2.loadGifSync(gif));
        new Thread(load).start();
        assertTrue(waitFor(load::isDone));
        GifDrawable shown = (GifDrawable) load.get();
        assertNotNull(shown.getFirstFrame());

        RuntimeEnvironment.getApplication().onLowMemory();
        shadowOf(Looper.getMainLooper()).idle(); // Glide recycles what it drops on the next turn
        assertNotNull(shown.getFirstFrame());
    }
}
