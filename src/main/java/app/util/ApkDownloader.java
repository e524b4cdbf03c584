/*
 * Fetches one URL with a blocking OkHttp call and streams the body into a fixed file in the app's
 * private files directory. The listener is called as bytes arrive: onProgress for each chunk, then
 * onFinish, or onError on failure.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import log.Logger;

/**
 * Downloads the update's APK into the app's files as "elroVan.apk", reporting progress. It runs
 * on the caller's thread.
 */
public class ApkDownloader {
    public static final String APK_NAME = "elroVan.apk";

    public interface DownloadListener {
        void onProgress(int current, int total);

        void onFinish();

        void onError();
    }

    private final Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void download(String url, DownloadListener listener) {
        // getFileStreamPath names a file inside the app's files directory, so each download
        // overwrites the previous APK of the same name.
        File apk = context.getFileStreamPath(APK_NAME);
        // execute blocks the calling thread. On the main thread Android throws
        // NetworkOnMainThreadException, which the catch turns into onError.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                listener.onError();
                return;
            }
            // contentLength is -1 when the server sends no length; the cast makes it an int for
            // the listener.
            int total = (int) body.contentLength();
            int current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    // With no known length, the total reported equals the bytes read so far, so
                    // each chunk reads as complete, for example 8192 of 8192.
                    listener.onProgress(current, total > 0 ? total : current);
                }
            }
            listener.onFinish();
        } catch (Exception e) {
            Logger.log("download failed---" + e);
            // Any failure while connecting or writing deletes the partially written file before
            // reporting the error.
            apk.delete();
            listener.onError();
        }
    }
}
