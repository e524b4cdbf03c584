/*
 * A ContentProvider registered under the MediaStore authority that keeps its rows in a list.
 * addImage adds rows for existing images, insert adds rows for files still to be written, query
 * returns every row in the requested columns, and openFile opens the file a row points at. Row ids
 * are list positions plus one, which keeps query, insert and openFile in agreement. Selection,
 * sort and the uri's table are ignored, and delete and update change nothing.
 */
package com.elrovan.app;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests: the images put in it, and the files saved to it.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Shared by all calls. Position i holds the row whose id is i + 1.
     */
    public final List<ContentValues> rows = new ArrayList<>();

    public static FakeMediaStore install() {
        return Robolectric.buildContentProvider(FakeMediaStore.class).create(MediaStore.AUTHORITY).get();
    }

    /** Puts an image file in the store, as the camera or a download would. */
    public void addImage(File file) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.SIZE, file.length());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        row.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        rows.add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // _ID is computed rather than stored, so the first row reads as 1. A column
                // missing from a row comes back as null.
                values[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? i + 1 : rows.get(i).get(projection[c]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Each insert takes a new file name from the row count, e.g. media0 for the first, under
        // the app's files directory. Nothing is written to the file here.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media" + rows.size());
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        rows.add(values);
        // The id is the new row count, following the position-plus-one rule that openFile
        // reverses.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The row is looked up at id minus one. An id outside the list throws
        // IndexOutOfBoundsException rather than FileNotFoundException.
        File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.Media.DATA));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
