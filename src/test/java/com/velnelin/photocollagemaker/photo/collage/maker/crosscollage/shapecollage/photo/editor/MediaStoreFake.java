/*
 * Stands in for the platform media store in Robolectric tests. It paints and saves one PNG per
 * requested colour and keeps their paths in install order. It then registers itself under the
 * media-store authority, so content-resolver queries from the app's photo pickers land in query().
 * query() answers every such query with one row per saved file: its path, a 1-based id, and the
 * single bucket "Camera" with id "1". Because registration happens inside install(), a store
 * exists only after a test calls it, and each call replaces the previous one.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's media store for the photo pickers: one album ("Camera") of photos that the
 * test writes as real 200x150 PNG files, each one colour with a white stripe down its right
 * quarter (so that a turned or mirrored photo can be told from the original).
 */
public class MediaStoreFake extends ContentProvider {

    /**
     * File paths in the order install() wrote them; a path's index i is also the source of its _ID
     * (i + 1) and its row position in every cursor.
     */
    private final List<String> paths = new ArrayList<>();

    /**
     * Writes one photo per colour and answers media-store queries with them; returns their paths.
     */
    public static List<String> install(int... colours) throws Exception {
        MediaStoreFake store = new MediaStoreFake();
        for (int i = 0; i < colours.length; i++) {
            // The bitmap is 200 px wide, and the coloured square below covers columns 0 to 149, so
            // columns 150 to 199 (50 of 200, a quarter) keep the white from eraseColor.
            Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.WHITE);
            new Canvas(photo).drawRect(new Rect(0, 0, 150, 150), solid(colours[i]));
            // Files are named by their index in the cache directory, so a second install() in the
            // same run writes over photo0.png, photo1.png and so on.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so a pixel read back from a decoded photo has exactly the
                // colour passed in, which the tests' equality checks on pixels rely on.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            store.paths.add(file.getPath());
        }
        // Registering under MediaStore.AUTHORITY routes every resolver call for media URIs to this
        // instance, whatever the URI path, since query() never looks at the URI.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, store);
        return store.paths;
    }

    private static Paint solid(int colour) {
        Paint paint = new Paint();
        paint.setColor(colour);
        return paint;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns come from the caller's projection, so the cursor carries exactly the columns
        // asked for.
        MatrixCursor cursor = new MatrixCursor(projection);
        // A filtered query whose first argument is not the bucket id "1" gets no rows; a query
        // with no arguments gets every photo, and the selection text itself is never read.
        if (selectionArgs != null && !"1".equals(selectionArgs[0])) {
            return cursor;
        }
        for (int i = 0; i < paths.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // Any requested column other than the four below stays null in the row.
                switch (projection[c]) {
                    case MediaStore.Images.Media.DATA:
                        row[c] = paths.get(i);
                        break;
                    case MediaStore.Images.Media._ID:
                        row[c] = i + 1;
                        break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
                        row[c] = "Camera";
                        break;
                    case MediaStore.Images.Media.BUCKET_ID:
                        row[c] = "1";
                        break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the PNG type, matching the files install() writes.
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are refused: nothing is inserted, deleted or updated, and the stored paths change
        // only through install().
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
