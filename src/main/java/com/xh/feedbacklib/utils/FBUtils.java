/*
 * Static helpers for the feedback feature: opening the feedback page with an FBaseInfo, building
 * camera and album Intents, making a camera file path, widening a dialog, and turning a picked
 * image Uri back into a file path. The path lookup starts in getPath, branches by document
 * provider into getDataColumn, and uses getOriginalFilePath as the fallback for plain content and
 * file uris. Most lookups that cannot find a path return null instead of throwing.
 */
package com.xh.feedbacklib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.xh.feedbacklib.bean.FBaseInfo;
import com.xh.feedbacklib.ui.WebViewFeedBackActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FBUtils {

    /**
     * Opens the feedback page for info.
     */
    public static void start(FragmentActivity activity, FBaseInfo info) {
        Intent intent = new Intent(activity, WebViewFeedBackActivity.class);
        // "info" is the key under which the feedback activity must read the object back.
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    /**
     * A new file path for a photo, e.g. ".../DCIM/Camera/IMG_20200501_083000.jpg"; its folder
     * is created.
     */
    public static String createFileName(String suffix) {
        // The folder is Camera inside the public DCIM directory on shared storage.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is IMG_ plus the local time as yyyyMMdd_HHmmss plus the suffix. The time only
        // goes down to the second, so two calls in the same second return the same path.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + suffix;
        return new File(dir, name).getAbsolutePath();
    }

    public static Intent openCamera(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT asks the camera app to write the full image to this Uri instead of
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }

    public static Intent openAlbum(Uri output) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // When output is null, no extra is added, and the picker returns the chosen item's Uri in
        // its result.
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        }
        return intent;
    }

    /**
     * The dialog as wide as the screen.
     */
    public static void fullScreenShowDialog(Dialog dialog, Activity activity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is changed; the height keeps whatever value the window attributes already
        // held.
        lp.width = point.x;
        window.setAttributes(lp);
    }

    /**
     * The file path of a picked image (before KitKat): the media data column of uri.
     */
    public static String getOriginalFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file uris already carry the path; content uris go through a query of the media data
        // column.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(context, uri, null, null);
    }

    /**
     * The file path of a picked image (KitKat and later): document, media and file uris.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // A docId such as "primary:DCIM/a.jpg" becomes the external storage root plus
            // "/DCIM/a.jpg"; docIds for other volumes fall through to null.
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" docId carries the file path after its first four characters.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Any other docId must be a number; a non-numeric one ends in null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // A docId such as "image:42" selects the images table and queries _id = 42; any
                // type other than video or audio is treated as an image.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Uris that are not documents take the same route as before KitKat.
        return getOriginalFilePath(context, uri);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every exit, including the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
