/*
 * Launches the app inside Robolectric against a local AppServer and saves a PNG of the screen the
 * app settles on. The launch intent is the package's launcher entry, unless the launch.activity
 * property names another class, in which case the extras come from launch.extras. Once the
 * activity is set up, the main looper's clock is advanced by six seconds while real time passes
 * for network replies. The decor view, and any dialog still showing drawn centred over it, then go
 * into one bitmap written under target/screens.
 */
package com.elrovan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

import app.network.RetrofitClient;
import app.util.ApiConfig;
import appserver.AppServer;

/**
 * Starts the app as a device would, against the replacement server, and draws the screen it
 * reaches into target/screens/NAME.png. Not a test: run it by name (see README).
 * -Dlaunch.activity names another activity to open; -Dlaunch.extras gives its extras as
 * key=value,key=value (whole numbers are passed as int).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // With the choreographer paused, frames run only as the looper clock is advanced, as in
        // ServerTest.
        ShadowChoreographer.setPaused(true);
        AppServer server = new AppServer(0).start();
        ApiConfig.BASE_URL = server.baseUrl();
        // Cleared after BASE_URL is set, so that a client built earlier does not keep the old
        // address.
        RetrofitClient.instance = null;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = System.getProperty("launch.activity", "");
        if (!name.isEmpty()) {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            for (String pair : System.getProperty("launch.extras", "").split(",")) {
                // A pair without '=' gets an empty key, because indexOf gives -1 and max turns it
                // into 0, and the whole pair becomes the value. An empty property splits into one
                // empty pair, which gives an empty key and value and is skipped.
                String key = pair.substring(0, Math.max(0, pair.indexOf('=')));
                String value = pair.substring(pair.indexOf('=') + 1);
                // Whole numbers become int extras, so count=3 puts int 3 under count, while
                // title=Hi puts the string Hi. A number beyond int range makes parseInt throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (!key.isEmpty()) {
                    intent.putExtra(key, value);
                }
            }
        }
        // The component comes from the launcher entry or from setClassName. asSubclass throws if
        // the named class does not extend Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 300 rounds of 20 ms advance the clock by 6 s. The 10 ms real sleeps give background
        // network threads time to post their replies.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Shifts the canvas so the dialog is drawn centred on the screen. At 360dp xhdpi the
            // screen is 720 px wide, so a 600 px dialog is offset by 60.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The file is named after the activity's simple class name, so another run for the same
        // activity replaces it.
        File out = new File("target/screens", type.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen drawn to " + out.getAbsolutePath());
        server.stop();
    }
}
