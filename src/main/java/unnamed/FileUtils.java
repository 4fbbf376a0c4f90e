/*
 * Static helpers that turn a Uri into a filesystem path and write text files. getPath sorts
 * document Uris by authority into external storage, downloads and media cases. The last two are
 * resolved by a content provider query through queryDataColumn. Other Uris are handled by scheme,
 * and any path found is URL-decoded. writeText creates missing parent directories and the file,
 * then overwrites it.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLDecoder;

public abstract class FileUtils {
    /**
     * Returns null when no case matches, the query finds no row, a downloads id is not numeric, or
     * URL decoding fails.
     */
    public static String getPath(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator. Part 0 is the volume type and
                // part 1 the relative path, so the id needs at least two parts.
                String[] split = docId.split(StringDecoder.decrypt(""));
                String type = split[0];
                // Only the one matching type builds a path; any other type leaves path null.
                if (StringDecoder.decrypt("").equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + StringDecoder.decrypt("") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // Ids that start with a decoded prefix already hold the path. It is returned with
                // the prefix removed and skips the URL decoding below.
                if (!TextUtils.isEmpty(id) && id.startsWith(StringDecoder.decrypt(""))) {
                    return id.replaceFirst(StringDecoder.decrypt(""), "");
                }
                try {
                    // Otherwise the id must parse as a long; it is appended to a decoded base
                    // content Uri and looked up. An id like "abc" throws NumberFormatException and
                    // gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decrypt("")), Long.valueOf(id));
                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decrypt(""));
                String type = split[0];
                // Left null for any type other than the three checked below.
                Uri contentUri = null;
                if (StringDecoder.decrypt("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decrypt("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decrypt("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = StringDecoder.decrypt("");
                // Part 1 of the id is the row key bound into the decoded selection.
                String[] selectionArgs = new String[] { split[1] };
                path = queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if (StringDecoder.decrypt("").equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri, null, null);
        } else if (StringDecoder.decrypt("").equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        if (path != null) {
            try {
                // URL decoding turns "a%20b+c" into "a b c". A bad escape or an unsupported
                // charset returns null, not the raw path.
                path = URLDecoder.decode(path, StringDecoder.decrypt(""));
            } catch (Exception e) {
                return null;
            }
        }
        return path;
    }

    /**
     * Creates every directory above the file, then the file itself if absent. For "/a/b.txt" it
     * makes "/a", then b.txt. A path with no separator, or only a leading one, skips the
     * directories. An IOException is only printed.
     */
    private static void ensureParentDir(String path) {
        int idx = path.lastIndexOf(File.separator);
        if (idx > 0) {
            String dir = path.substring(0, idx);
            ensureDir(dir);
        }
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the decoded column from the first row, or null when the cursor is null or empty or
     * any exception occurs. try-with-resources closes the cursor on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = { StringDecoder.decrypt("") };
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decrypt(""));
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Compares the authority with a decoded constant; a Uri with no authority never matches.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decrypt("").equals(uri.getAuthority());
    }

    /**
     * Also true for directories, not only files.
     */
    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decrypt("").equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decrypt("").equals(uri.getAuthority());
    }

    /**
     * An existing plain file at the path counts as present, so no directory is made then.
     */
    public static void ensureDir(String path) {
        if (!fileExists(path)) {
            new File(path).mkdirs();
        }
    }

    /**
     * Overwrites rather than appends, since append is false. Write errors are only printed, so
     * callers get no failure signal. The finally block closes the writer even after a failed
     * write.
     */
    public static void writeText(String path, String content) {
        ensureParentDir(path);
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(path), false);
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
