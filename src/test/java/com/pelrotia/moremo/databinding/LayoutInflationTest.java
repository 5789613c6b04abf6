package com.pelrotia.moremo.databinding;

import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * The splash layout from the resource package inflates and binds: its views are found by the ids the binding
 * class looks up. (The app's own Application can't start yet: its delegate is still left out of the build.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @Test
    public void splashLayoutBinds() {
        Application app = RuntimeEnvironment.getApplication();
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(LayoutInflater.from(app));
        assertNotNull(binding.ivSplashIcon);
        assertNotNull(binding.tvSplashTitle);
    }
}
