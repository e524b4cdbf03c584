/*
 * Shows toasts through one shared Toast that is reused, so each new message replaces the text of
 * the current one. showShort and showWithDuration go through showOnUiThread, which calls showNow
 * directly on the main thread and otherwise posts to the main looper. showToast and showNow do not
 * switch threads themselves.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Utility class for displaying toast messages in the UI thread.
 */
public class ToastUtils {

    public static Toast toast;

    public static void showToast(Context context, String message, int duration) {
        showNow(context, message, duration);
    }

    public static void showShort(Context context, String message) {
        showWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        showOnUiThread(context, message, duration);
    }

    public static void showOnUiThread(Context context, String message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(context, message, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, message, duration));
        }
    }

    public static void showNow(Context context, String message, int duration) {
        if (toast == null) {
            // The application context is used so the kept Toast does not hold on to an Activity.
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

}
