/*
 * Tests that use it list it in @Config with the utilcode package instrumented, reset exited to
 * false, and then wait for it to become true.
 */
package com.elrovan.app;

import com.blankj.utilcode.util.AppUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * AppUtils.exitApp ends the JVM with System.exit; under this shadow it is only recorded.
 */
@Implements(value = AppUtils.class, isInAndroidSdk = false)
public class ShadowAppUtils {
    public static boolean exited;

    @Implementation
    protected static void exitApp() {
        exited = true;
    }
}
