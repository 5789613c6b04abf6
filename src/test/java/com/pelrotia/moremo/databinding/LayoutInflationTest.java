package com.pelrotia.moremo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.base.BaseActivity;

/**
 * Every layout of the app (src/main/res/layout) inflates from the resource package in a screen on the app's base
 * activity: each view class it names is in the build and finds the attributes, styles and drawables it reads. A
 * <merge> layout is inflated into a parent, as the view that owns it does. The splash binding finds its views by
 * the ids it looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File layout : layouts) {
            String name = layout.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            boolean merge = new String(Files.readAllBytes(layout.toPath()), StandardCharsets.UTF_8).contains("<merge");
            try {
                inflater.inflate(id, new FrameLayout(activity), merge);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);

        ActivitySplashBinding binding = ActivitySplashBinding.inflate(inflater);
        assertNotNull(binding.ivSplashIcon);
        assertNotNull(binding.tvSplashTitle);
    }
}
