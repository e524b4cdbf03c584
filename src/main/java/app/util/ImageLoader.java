package app.util;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Image loading utility class for Android applications.
 */
public class ImageLoader {

    // Default placeholder and error resources
    public static int placeholderRes = com.pluripotent.app.R.drawable.bg_def;
    /**
     * Both fields are public and mutable; every load method reads them at call time, so a change
     * affects only loads started afterwards.
     */
    public static int errorRes = com.pluripotent.app.R.drawable.bg_def;


    /**
     * Compresses an image file to a Base64 string.
     *
     * @param imagePath Path to the image file
     * @return Compressed Base64 string
     */
    public static String compressToBase64(String imagePath) {
        // Decode the bitmap from the file path
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        // Compress the bitmap to JPEG format with 80% quality
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // decodeFile returns null for a missing or undecodable file, which gives an empty string
        // for the server to refuse. The original pixel dimensions are kept, so a large photo still
        // yields a long string.
        if (bitmap == null) {
            return "";
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        // Convert the compressed bitmap to a Base64 string
        byte[] imageBytes = baos.toByteArray();
        // DEFAULT inserts a line break every 76 output characters. The text is about 4/3 of the
        // JPEG size, so 300 KB of JPEG becomes about 400 KB of Base64.
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Loads a looping GIF image with rounded corners from a URL into the provided ImageView.
     *
     * @param context Application context
     * @param url     URL of the GIF image
     * @param view    ImageView to load the GIF into
     */
    public static void loadRoundedGif(Context context, String url, ImageView view) {


        // Rounds all four corners with a 50 dp radius and no margin; placeholderRes and errorRes
        // are passed both here and on the request below.
        RequestOptions options = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DisplayUtils.dpToPx(context, 50.0F), // radius
                                0, // margin
                                RoundedCornersTransformation.CornerType.ALL
                        )))
                .placeholder(placeholderRes)
                .error(errorRes);


        Glide.with(context)
                .asGif() // Required for GIF
                .load(url)
                .placeholder(placeholderRes)
                .error(errorRes)
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .apply(options).listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource
                            dataSource, boolean isFirstResource) {
                        // -1 makes the GIF loop without end, whatever loop count the file itself
                        // stores.
                        resource.setLoopCount(-1);
                        // Started explicitly so playback begins as soon as the resource arrives.
                        resource.start(); // Start playing the GIF animation
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean
                            isFirstResource) {
                        return false;
                    }
                }).into(view);
    }

    /**
     * Loads a normal image URI into the provided ImageView.
     *
     * @param context Application context
     * @param uri     URI of the image
     * @param view    ImageView to load the image into
     */
    public static void loadUri(Context context, Uri uri, ImageView view) {
                // No corner transformation here; only placeholderRes and errorRes are set.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(placeholderRes)
                        .error(errorRes);
                        Glide.with(context).load(uri).apply(requestOptions).into(view);

    }

    /**
     * Loads a normal image URL into the provided ImageView.
     *
     * @param context Application context
     * @param url     URL of the image
     * @param view    ImageView to load the image into
     */
    public static void loadUrl(Context context, String url, ImageView view) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * Loads an image with rounded corners into the provided ImageView.
     *
     * @param context Application context
     * @param url     URL of the image
     * @param view    ImageView to load the image into
     */
    public static void loadRounded(Context context, String url, ImageView view) {
        // Same 50 dp rounding on all corners as loadRoundedGif, but for a plain image request.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DisplayUtils.dpToPx(context, 50.0F), // radius
                                0, // margin
                                RoundedCornersTransformation.CornerType.ALL
                        )))
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * Loads an image with rounded corners of the specified radius into the provided ImageView.
     *
     * @param context Application context
     * @param url     URL of the image
     * @param view    ImageView to load the image into
     * @param radius  Corner radius
     */
    public static void loadRoundedWithRadius(Context context, String url, ImageView view, float radius) {
        // radius is in dp and is converted before use, so 8 gives 8 dp corners on every screen
        // density.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCornersTransformation(
                                DisplayUtils.dpToPx(context, radius), // radius
                                0, // margin
                                RoundedCornersTransformation.CornerType.ALL
                        )))
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(context).load(url).apply(requestOptions).into(view);
    }

    /**
     * Loads a looping WebP image with rounded corners into the provided ImageView.
     *
     * @param context Application context
     * @param view    ImageView to load the WebP image into
     * @param url     URL of the WebP image
     */
    public static void loadWebp(Context context, ImageView view, String url) {
        // Rounded-corner transformation, also applied to the WebP frames
        MultiTransformation<Bitmap> bitmapTransform = new MultiTransformation<>(
                new CenterInside(),
                new RoundedCornersTransformation(
                        DisplayUtils.dpToPx(context, 50.0F), // radius
                        0, // margin
                        RoundedCornersTransformation.CornerType.ALL
                )
        );

        // bitmapTransform is used both here and for WebpDrawable below, so both take the same
        // transformation instance.
        RequestOptions options = RequestOptions.bitmapTransform(bitmapTransform);


        Glide.with(context).load(url)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(bitmapTransform))
                .apply(options)
                .placeholder(placeholderRes)

                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A static image arrives as another drawable type and has nothing to loop.
                        if (!(resource instanceof WebpDrawable)) {
                            return false;
                        }
                        WebpDrawable webpDrawable = (WebpDrawable) resource;
                        // -1 loops the animation without end.
                        webpDrawable.setLoopCount(-1);
                        webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                // The callback removes itself once the animation ends, so it does
                                // not stay registered on the drawable.
                                webpDrawable.unregisterAnimationCallback(this);
                            }
                        });

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(view);
    }


    /**
     * Saves a bitmap image to external storage.
     *
     * @param context  Application context
     * @param bitmap   Bitmap to save
     * @param fileName Name of the file
     * @return True if the bitmap was successfully saved, false otherwise
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        boolean success = false;
        // From Android 10 (Q) the image goes through MediaStore into Pictures. Older versions
        // write the file directly, which needs external storage write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android Q and above, use MediaStore API
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // fileName is used as given and no extension is added, so pass a name such as
            // "photo.jpg" to match the JPEG content.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);


            // insert returns null on failure, and the method then returns false without writing
            // anything.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try {
                if (imageUri != null) {
                    try (OutputStream fos = resolver.openOutputStream(imageUri)) {
                        if (fos != null) {
                            // success is what compress reports, kept only if the stream then
                            // closes without an IOException; a null stream leaves it false.
                            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();

                        }
                    }
                }
            } catch (IOException e) {
                success = false;
                e.printStackTrace();
            } finally {
                // An entry that was not written is removed again.
                if (!success && imageUri != null) {
                    resolver.delete(imageUri, null, null);
                }
            }
        } else {
            // For Android versions below Q, write to the public pictures directory
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            // With fileName "a.jpg" this gives <Pictures dir>/a.jpg, and an existing file with
            // that name is overwritten.
            String filePath = imagesDir + File.separator + fileName;

            File file = new File(filePath);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                // Notify gallery to update
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(file));
                // The broadcast makes the gallery index the new file; the MediaStore path needs no
                // such step.
                context.sendBroadcast(mediaScanIntent);

            } catch (IOException e) {
                success = false;
                e.printStackTrace();
            }


        }
        // false covers every failure path; exceptions are only printed, never rethrown.
        return success;
    }

}
