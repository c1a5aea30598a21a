/*
 * Resolves a Uri returned by a picker or content provider to a filesystem path string.
 * convertUriToPath handles file, scheme-less and http Uris directly. For content Uris it reads the
 * MediaStore DATA column, first from the Uri itself and then by looking up the id that getLastPath
 * takes from the last segment. getImagePath is a separate query that reads DATA from the first row
 * matching a caller-given selection.
 */
package com.example.athree_Share;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriUtil {
    /**
     * 将Uri转换成路径地址
     */
    public static String convertUriToPath(Context context, Uri uri) {
        String path = "";
        // A null Uri returns null before any scheme check, and schemes not matched below,
        // including https, also return null.
        if (null == uri) {
            return null;
        }

        String scheme = uri.getScheme();

        if (TextUtils.isEmpty(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        } else if ("http".equals(scheme)) {
            return uri.toString();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {


            // The images DATA column name is used for videos too; a failed query or no row leaves
            // path as the empty string, which triggers the fallback.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                    cursor.close();
                }
            }
            catch (Exception e){
            }
            finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            }

            // Fallback: the last path segment is taken as a media _ID, for example "image:42"
            // becomes "42", and looked up in external videos for "video:", else in external images.
            if (TextUtils.isEmpty(path)) {
                cursor = null;

                try {
                    // Any exception in this lookup, including one from a null cursor, is swallowed
                    // and leaves path empty, so an unresolved content Uri returns "" rather than
                    // null.
                    cursor = context.getContentResolver().query(
                            String.valueOf(uri.getLastPathSegment()).startsWith("video:")
                                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            proj,
                            MediaStore.Images.Media._ID + "= ?",
                            new String[]{getLastPath(uri)}, null);
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } catch (Exception e) {
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            return path;
        } else {
            return null;
        }

    }

    private static String getLastPath(Uri uri) {
        String path = uri.getLastPathSegment();
        // The split only happens on API 19 and above, where "video:7" gives "7" and "7" stays "7";
        // below that the whole segment is used as the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!TextUtils.isEmpty(path) && path.contains(":")) {
                path = path.split(":")[1];
            }
        }
        return path;
    }


    public static String getImagePath(Context context,Uri uri, String selection) {
        String path = null;
        // A null projection returns all columns, and the result is null when the cursor is null or
        // has no rows.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int i = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(i);
            }
            cursor.close();
        }
        return path;
    }

}
