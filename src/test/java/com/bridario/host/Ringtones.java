/*
 * Serves a fixed list of three ringtones as a read-only content provider. Queries under the
 * internal audio URI get one row per title, or only the matching row when the URI ends in a
 * numeric id. Any other URI gets an empty cursor, and writes change nothing.
 */
package com.bridario.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The phone's built-in ringtones, as its media store lists them (content://media/internal/audio/media
 * and each one by id); the external store holds none. Each ringtone plays as any sound of the host.
 */
public class Ringtones extends ContentProvider {

    static final String[] TITLES = {"Beep", "Chime", "Ripple"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // A numeric last segment marks a single-item query, and its id is then compared with each
        // row's 1-based id, so media/2 yields only the Chime row.
        boolean one = uri.getLastPathSegment().matches("\\d+");
        Uri base = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        // The prefix test sits in the loop condition, so the external store and any other URI get
        // a cursor with no rows.
        for (int i = 0; i < TITLES.length && uri.toString().startsWith(base.toString()); i++) {
            if (one && ContentUris.parseId(uri) != i + 1) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // Ids run from 1, any column whose name begins with the title column takes the
                // title, and any other requested column is filled with the internal URI string.
                row[c] = projection[c].equals(MediaStore.Audio.Media._ID) ? (Object) (i + 1)
                        : projection[c].startsWith(MediaStore.Audio.Media.TITLE) ? TITLES[i] : base.toString();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/x-wav";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
