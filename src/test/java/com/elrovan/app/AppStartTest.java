package com.elrovan.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pluripotent.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestStartsTheRealApplicationAndSplashLayoutInflates() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        View splash = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_splash, null);
        assertNotNull(splash.findViewById(R.id.surface_view));
    }
}
