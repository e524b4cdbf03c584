/*
 * Static helpers for three concerns: the stored login and device facts, small date checks, and
 * moving videos between the network, the cache, the gallery and a VideoView. Login state is not
 * held in a field. Each call reads the JSON stored under ApiConfig.loginInfoKey and parses it
 * again, so a newly stored login is seen at once. All downloads use one shared OkHttp client with
 * blocking execute calls, so they must run off the main thread. The playback methods call
 * VideoView and belong on the main thread.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.VideoView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elrovan.app.BaseApplication;
import com.elrovan.app.bean.LoginBean;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import log.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The device, login and media helpers the screens share.
 */
public class MediaHelper {
    /**
     * One client shared by every download, so its connection pool and threads are reused.
     */
    private static final OkHttpClient http = new OkHttpClient();

    /** The distribution channel: the manifest's UMENG_CHANNEL meta-data. */
    public static String getChannel() {
        try {
            Context context = BaseApplication.getAppContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both give "", so callers never receive
            // null.
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** What the login tells the server of this device; the oaid is the one Umeng gave. */
    public static Map<String, String> buildDeviceInfo() {
        Map<String, String> info = new HashMap<>();
        // SPUtils returns "" when nothing is stored under "oaid" yet, so the key is always present
        // in the map.
        info.put("oaid", SPUtils.getInstance().getString("oaid"));
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        return info;
    }

    /** The stored login's token, or "" before any login. */
    public static String getAuthToken() {
        LoginBean bean = getLoginBean();
        return bean == null || bean.getAuthToken() == null ? "" : bean.getAuthToken();
    }

    public static LoginBean getLoginBean() {
        String json = SPUtils.getInstance().getString(ApiConfig.loginInfoKey);
        // An absent or empty stored string gives null rather than an empty bean.
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, LoginBean.class);
    }

    public static boolean isMember() {
        LoginBean bean = getLoginBean();
        // Returns false before any login, since there is no stored bean.
        return bean != null && bean.isMember();
    }

    public static void reportEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /** The date part of an expiry such as "2099-09-09 00:00:00"; "" when there is none. */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // parse reads only as much as the pattern needs, so the time part is ignored and the date
        // is formatted back. The format is lenient by default, so a month of 13 rolls into the
        // next year instead of failing.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return day.format(day.parse(time));
        } catch (ParseException e) {
            // Text that does not start with a date comes back unchanged.
            return time;
        }
    }

    /** True when the dialog was last shown on another day, or never. */
    public static boolean shouldShowDialog(Context context) {
        // Only reads the stored time; this method never writes it, so it keeps returning true
        // until something stores last_dialog_time.
        long last = SPUtils.getInstance().getLong("last_dialog_time", 0L);
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(last);
        Calendar now = Calendar.getInstance();
        // Compares calendar days in the device's time zone, not 24-hour spans: a dialog shown at
        // 23:59 and checked at 00:01 gives true. Comparing the year too keeps the same day number
        // of different years apart.
        return last == 0L || then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    /** Downloads a preview video into the cache under its key; returns its path (see cacheVideoFile). */
    public static String cacheVideo(String key, String url) {
        return cacheVideoFile("video_" + key, url);
    }

    /** Downloads url into the cache as name.mp4 and returns its path; when that fails the file is left empty. */
    public static String cacheVideoFile(String name, String url) {
        // The file name depends only on name, so downloading the same name again overwrites the
        // earlier file.
        File file = new File(BaseApplication.getAppContext().getCacheDir(), name + ".mp4");
        // The output stream opens before the response is checked, so the file is created or
        // truncated even when the request fails. Resources close in reverse order, the file first.
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute();
             OutputStream out = new FileOutputStream(file)) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            copy(response.body().byteStream(), out);
        } catch (Exception e) {
            Logger.log("cache video failed---" + e);
            try {
                // Reopening truncates the file to zero length, so a failed download leaves an
                // empty file rather than a partial one. The path is still returned.
                new FileOutputStream(file).close();
            } catch (java.io.IOException ignored) {
            }
        }
        return file.getAbsolutePath();
    }

    public static void playLoopVideo(VideoView videoView, String path) {
        // The prepared listener is set before the path, so looping is already on for the first
        // playback.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoPath(path);
        videoView.start();
    }

    /** Plays the cached copy; if it can't be played, forgets it and plays the remote one. */
    public static void playVideoWithFallback(VideoView videoView, String local, String remote, String key) {
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own. The key is removed from BaseApplication.getCommonParams() before the remote URL is
        // played with looping.
        videoView.setOnErrorListener((mp, what, extra) -> {
            BaseApplication.getCommonParams().remove(key);
            playLoopVideo(videoView, remote);
            return true;
        });
        // The error listener is installed before the local path is set, so a failure to open the
        // local path reaches it.
        playLoopVideo(videoView, local);
    }

    /** Downloads url into the gallery's Movies as name; returns where it went, or null. */
    public static String saveVideoToMediaStore(Context context, String name, String url) {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // From Android 10 the video is written through MediaStore under Movies with no storage
            // permission. In that case the returned string is a content URI, not a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                // insert returns null when the provider refuses the row, which ends the call with
                // null.
                if (uri == null) {
                    return null;
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    copy(response.body().byteStream(), out);
                }
                return uri.toString();
            }
            // Below Android 10 the public Movies folder is written directly, which needs the
            // permission DownloadHelper asks for. A refused write throws, and the catch turns it
            // into null.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(response.body().byteStream(), out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.log("save video failed---" + e);
            return null;
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream. Neither stream is closed here; the callers' try
     * blocks close them.
     */
    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
