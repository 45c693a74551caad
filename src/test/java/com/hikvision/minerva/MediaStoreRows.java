/*
 * Fakes the system media provider in memory. install registers a fresh instance under MediaStore's
 * authority with Robolectric's resolver. insert appends each ContentValues to a list kept per
 * exact table URI, and query builds a MatrixCursor from that list, so a query sees only rows
 * inserted under the same URI. delete, update and getType change and report nothing.
 */
package com.hikvision.minerva;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's media store for a test: rows inserted through the ContentResolver under
 * MediaStore's authority are kept per table URI and answered by query, filtered by the MIME types a
 * "mime_type=? or ..." selection names.
 */
public class MediaStoreRows extends ContentProvider {
    /**
     * The map is concurrent, but each table's rows sit in a plain ArrayList.
     */
    private final Map<Uri, List<ContentValues>> tables = new ConcurrentHashMap<>();

    /** Puts a fresh, empty media store under MediaStore.AUTHORITY. */
    public static void install() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreRows());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = tables.computeIfAbsent(uri, k -> new ArrayList<>());
        rows.add(values);
        // The returned URI ends with the row's 1-based position: the first insert into a table
        // gives ".../1", the second ".../2".
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> columns = new ArrayList<>();
        // An unknown URI answers an empty cursor with no columns.
        List<ContentValues> rows = tables.getOrDefault(uri, new ArrayList<>());
        for (ContentValues row : rows) {
            for (String key : row.keySet()) {
                // Columns are the union of all rows' keys in first-seen order; a row lacking a key
                // gets null in that column.
                if (!columns.contains(key)) {
                    columns.add(key);
                }
            }
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            // Any selection that mentions mime_type is treated as a list of allowed types in
            // selectionArgs; with args image/jpeg and image/png only rows of those two types are
            // kept. Other selections, the projection and the sort order are not applied.
            if (selection != null && selection.contains(MediaStore.MediaColumns.MIME_TYPE)
                    && !Arrays.asList(selectionArgs).contains(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
                continue;
            }
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(columns.get(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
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
