package com.xh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.text.Transliterator;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zalnerex.provider.core.db.CPVDUserData;

import java.util.EnumMap;
import java.util.Map;

public class CommonUtil {

    private static final int HIGH_LIGHT_COLOR = Color.parseColor("#FF6A3D");
    private static Handler sHandler;
    private static Transliterator sPinyin;

    /**
     * The platform path: the school-tablet platform has a user bound (its provider serves one).
     * Otherwise the app runs the phone path with its own login.
     */
    public static boolean isFromeZTY(Context context) {
        return context != null && CPVDUserData.getUser(context) != null;
    }

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static String toMD5(String str) {
        return SessionMD5.getMD5Str(str);
    }

    /**
     * The pinyin of a name in capitals without spaces, e.g. "张三" gives "ZHANGSAN"; other
     * letters are kept, "" for an empty name.
     */
    public static synchronized String hanZiToPinyin(String hanZi) {
        if (TextUtils.isEmpty(hanZi)) {
            return "";
        }
        if (sPinyin == null) {
            sPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return sPinyin.transliterate(hanZi).replaceAll("\\s+", "");
    }

    /**
     * A QR code of content, size width x height, black on white; a logo, when given, sits in the
     * middle at a fifth of the width (the code uses the highest error correction so it still reads).
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                int size = width / 5;
                int left = (width - size) / 2;
                int top = (height - size) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static float dpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The last path segment of a url, without its query, e.g. ".../app-1.2.apk?x=1" gives
     * "app-1.2.apk".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * text with every occurrence of keyWord coloured.
     */
    public static CharSequence highLightKeyWord(String text, String keyWord) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        int index = text.indexOf(keyWord);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGH_LIGHT_COLOR), index, index + keyWord.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyWord, index + keyWord.length());
        }
        return span;
    }

    /**
     * True for a non-empty text of digits only.
     */
    public static boolean isNumeric00(String str) {
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }

    /**
     * Whether there is a network; without one the user is told so.
     */
    public static boolean showNetWorkStatus(Activity activity) {
        boolean connected = NetUtils.isNetworkConnected(activity);
        if (!connected) {
            CustomToastUtil.showErrorToast("网络不可用，请检查网络连接");
        }
        return connected;
    }
}
