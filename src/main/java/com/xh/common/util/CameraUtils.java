package com.xh.common.util;

import android.content.Context;
import android.net.Uri;

import com.xh.feedbacklib.utils.FBUtils;

/**
 * The app's name for the photo helpers of the feedback module (FBUtils does the work).
 */
public class CameraUtils {

    public static String createFileName(String suffix) {
        return FBUtils.createFileName(suffix);
    }

    public static String getPath(Context context, Uri uri) {
        return FBUtils.getPath(context, uri);
    }
}
