/*
 * Tests UriUtil.convertUriToPath for null, file, bare-path, http, other-scheme and content URIs.
 * Content URIs are served by a fake provider registered under authority "media". The provider keys
 * its answer on the URI path alone when the query has no selection arguments. When it has them,
 * the key is the path plus "?" plus the first argument. That lets the test tell a direct read of a
 * URI apart from a lookup by id in external images.
 */
package com.example.athree_Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UriUtilTest {
    /** Media provider: one video read by its own URI, one picture found by _ID in external images. */
    public static class Media extends ContentProvider {
        /**
         * The first key is hit by a direct read of the video URI. The second is hit only by an id
         * query for 42 against the external images table.
         */
        private static final Map<String, String> ROWS = Map.of("/external/video/media/9", "/sdcard/v.mp4",
                "/external/images/media?42", "/sdcard/42.jpg");

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            String row = ROWS.get(args == null ? uri.getPath() : uri.getPath() + "?" + args[0]);
            if (row != null) {
                cursor.addRow(new Object[]{row});
            }
            // An unknown key returns an empty cursor rather than null.
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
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

    private static String path(String uri) {
        return UriUtil.convertUriToPath(RuntimeEnvironment.getApplication(), uri == null ? null : Uri.parse(uri));
    }

    @Test
    public void convertUriToPathBySchemeWithoutAProvider() {
        assertNull(path(null));
        assertEquals("/sdcard/a.jpg", path("file:///sdcard/a.jpg"));
        assertEquals("/sdcard/a.jpg", path("/sdcard/a.jpg"));
        // http URLs come back unchanged, while an unrecognised scheme such as ftp gives null.
        assertEquals("http://host/a.jpg", path("http://host/a.jpg"));
        assertNull(path("ftp://host/a.jpg"));
    }

    @Test
    public void contentUrisAreReadFromTheirProviderElseLookedUpByIdInExternalImages() {
        // MediaStore URIs use the authority "media", so registering the provider there makes it
        // answer both the direct reads and the external-images lookups.
        Robolectric.setupContentProvider(Media.class, "media");
        assertEquals("/sdcard/v.mp4", path("content://media/external/video/media/9"));
        assertEquals("/sdcard/42.jpg", path("content://com.android.providers.media.documents/document/image:42"));
        // An id with no row gives an empty string, not null, because the provider returns an empty
        // cursor.
        assertEquals("", path("content://com.android.providers.media.documents/document/image:7"));
        // With a null selection, getImagePath reads the given URI's own provider directly.
        assertEquals("/sdcard/v.mp4", UriUtil.getImagePath(RuntimeEnvironment.getApplication(),
                Uri.parse("content://media/external/video/media/9"), null));
    }
}
