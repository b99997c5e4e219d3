/*
 * Static Android helpers shared across the app: resource and view lookups that branch on API
 * level, time-window throttles for clicks and requests, checks for phone numbers, digits, emoji
 * and punctuation, spannable styling, Glide image and avatar loading, dialog, clipboard, call and
 * SMS shortcuts, and resolution of the current user id. Each throttle method owns its own static
 * timestamp, so the throttles never block one another, while the regex patterns are compiled once
 * into static fields. Several helpers read the application context from XHApplication instead of a
 * parameter, so the application object must already be set up.
 */
package com.xh.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xh.common.base.BaseUserInfo;
import com.xh.common.base.XHApplication;
import com.xh.common.widget.CustomToast;
import com.xh.reader.bean.daobean.UserInfoDTO;
import com.xh.view.R;
import com.xh.xhcore.common.util.XHLog;
import com.zalnerex.provider.core.db.CPVDUserData;
import com.zalnerex.provider.core.dto.CPVDUser;
import com.zalnerex.provider.utils.CPVDAvatar;
import com.zalnerex.provider.utils.TextAvatarDrawable;
import com.velrotro.util.ZTYParam;
import com.velrotro.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * 从资源文件中拿string
     *
     * @param context
     * @param resId
     * @return
     */
    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * 从资源文件中拿color
     *
     * @param context
     * @param resId
     * @return
     */
    public static int getColor(Context context, @ColorRes int resId) {
        // A null context returns -1, which as an ARGB int is 0xFFFFFFFF, the same value as opaque
        // white.
        if (context == null) {
            return -1;
        }
        return ContextCompat.getColor(context, resId);
    }

    /**
     * 从资源文件中拿drawable
     *
     * @param context
     * @param resId
     * @return
     */
    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }


    /**
     * 用作适配textView的setTextAppearance这个方法
     *
     * @param context
     * @param textView
     * @param resId
     */
    public static void setTextAppearance(Context context, TextView textView, int resId) {
        // The single-argument setTextAppearance exists from API 23; older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(context, resId);
        }
    }

    public static void setBackground(View view, Resources res, Bitmap bitmap) {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(res, bitmap);
        // View.setBackground exists from API 16; setBackgroundDrawable covers older versions.
        if (Build.VERSION.SDK_INT >= 16)
            view.setBackground(bitmapDrawable);
        else
            view.setBackgroundDrawable(bitmapDrawable);
    }

    /**
     * Time of the last accepted call to isFastDoubleClickForStartActivity; it starts at 0, so the
     * first call is accepted.
     */
    private static long lastClickTime;

    /**
     * controll fast click
     *
     * @return
     */
    public static boolean isFastDoubleClickForStartActivity() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Fast means 0 < gap < 1000 ms since the last accepted call, and the timestamp only moves
        // on acceptance, so rapid taps cannot stretch the window: accepted at 5000, taps at 5400
        // and 5900 return true, a tap at 6100 returns false and stores 6100. A gap of zero or less
        // (same millisecond, or the clock set back) is accepted too.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static long requestNetTime;

    public static boolean isFastDoubleClickSetTime(long time) {
        long time2 = System.currentTimeMillis();
        long timeD = time2 - requestNetTime;
        // The window comes from the caller and one timestamp serves every caller: with time = 3000
        // and the last acceptance at 10000, a call at 12000 returns true and one at 13500 returns
        // false and stores 13500.
        if (0 < timeD && timeD < time) {
            return true;
        }
        requestNetTime = time2;
        return false;
    }

    static long lastclick;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastclick;
        // Same rule as isFastDoubleClickForStartActivity with a 500 ms window; rejected calls are
        // also logged.
        if (0 < timeD && timeD < 500) {
            XHLog.e("ddddd", "\u592a\u5feb\u4e86");
            return true;
        }

        lastclick = time;
        return false;
    }

    private static long lastClickTimeRequest;

    /**
     * Kept apart from lastclick, so item taps and general taps are throttled independently.
     */
    private static long lastClickTimeItem;

    public static boolean isFastDoubleClickForItem() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeItem;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTimeItem = time;
        return false;
    }

    /**
     * 速率决定htpp请求频率
     *
     * @return
     */
    public static boolean isFastDoubleClickForNetRequest() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeRequest;
        // 60000 ms allows at most one accepted request per minute; calls in between return true
        // without touching the timestamp.
        if (0 < timeD && timeD < 60000) {
            return true;
        }
        lastClickTimeRequest = time;
        return false;
    }

    /**
     * Separate from lastClickTimeRequest, so the notice and net-request throttles share a
     * one-minute window but never block each other.
     */
    static long noticeTime;

    /**
     * 这个比较特殊，一分钟一次
     *
     * @return
     */
    public static boolean isFastDoubleClickForNoitce() {
        long time = System.currentTimeMillis();
        long timeD = time - noticeTime;
        if (0 < timeD && timeD < 60000) {
            return true;
        }
        noticeTime = time;
        return false;
    }

    /**
     * Used with matches(), so the whole string must be digits: "007" passes, "" and "-1" fail.
     */
    private static Pattern pattern = Pattern.compile("[0-9]+");
    /**
     * Matched whole: '1', one character from the bracketed class, then nine digits, eleven
     * characters in all; "15000000000" passes, "12000000000" fails.
     */
    private static Pattern mobilePattern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
    /**
     * 判断是否为手机号
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobile(String mobiles) {
        return mobilePattern.matcher(mobiles).matches();
    }

    static boolean isNumber(String str) {
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    /**
     * True for null or size 0, the same result as isListEmpty.
     */
    public static boolean listIsEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean callPhone(Context context, String phoneNum) {
        // ACTION_CALL dials at once instead of opening the dialer, so without the call permission
        // startActivity throws and false is returned.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean sendMSM(Context context, String phoneNum, String body) {
        // The "%s" format copies phoneNum unchanged; the smsto: URI and the sms_body extra give
        // the messaging app its recipient and text, and false comes back when startActivity
        // throws.
        Uri uri = Uri.parse("smsto:" + String.format(Locale.getDefault(), "%s", phoneNum));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", body);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {

            context.getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 截取url，获得其消息摘要
     *
     * @param urlPath
     * @return
     */
    public static String getMd5FromPathUrl(String urlPath) {
        if (TextUtils.isEmpty(urlPath)) {
            return "";
        }
        String trimStr = "";
        // Takes the text after the last '/', then cuts at its first '.': "dir/abc.tar.gz" gives
        // "abc"; with no '/', lastIndexOf's -1 plus 1 keeps the whole string.
        trimStr = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        int dotIndex = trimStr.indexOf(".");
        return dotIndex < 0 ? trimStr : trimStr.substring(0, dotIndex);
    }

    /**
     * True when nothing is on screen: the dialog is null or not showing.
     */
    public static boolean isProgressEmpty(ProgressDialog progressDialog) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDialogEmpty(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isListEmpty(List list) {
        if (list == null || list.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * textColor is a color resource id, not a color value; start and end are char offsets into str
     * and must lie within it, or setSpan throws.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(Context context, int textColor, boolean frontColor, boolean frontSize, String str, int start, int end) {
        SpannableStringBuilder style = null;
        if (!TextUtils.isEmpty(str)) {
            style = new SpannableStringBuilder(str);
            // frontSize alone uses sp_15 and both flags use sp_16; getDimension returns pixels,
            // which AbsoluteSizeSpan's int constructor expects. With neither flag the builder has
            // no spans, and an empty str returns null.
            if (frontColor && !frontSize) {
                //设置部分文字色
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!frontColor && frontSize) {
                //设置部分文字大小
                style.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.sp_15)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (frontColor && frontSize) {
                //设置部分文字色
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置部分文字大小
                style.setSpan(new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.sp_16)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    public static String writePostil2File(String handBook) {
        if (TextUtils.isEmpty(handBook))
            return "";
        // The path is derived from the content through SessionMD5 and FilePathUtil, not chosen by
        // the caller; getBytes() encodes with the platform default charset.
        String md5FileName = SessionMD5.getMD5Str(handBook);
        String path = FilePathUtil.getHandWritePath(md5FileName);
        FileUtil.getInstance().write2SD(new File(path), handBook.getBytes());
        return path;
    }

    /**
     * 关闭dialog
     *
     * @param progressDialog
     */
    public static void dismissDialog(Dialog progressDialog) {
        // Null or hidden dialogs are left alone, so callers can call this unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化ProgressDialog
     *
     * @param activity
     * @param loadMessage
     * @return
     */
    private static ProgressDialog initAndShowProgressDialog(Activity activity, String loadMessage) {
        // Back and outside touches cannot close it, and the bar runs 0 to 100, so the caller must
        // call setProgress and dismiss it.
        ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(loadMessage);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setProgress(0);
        mProgressDialog.setMax(100);
        mProgressDialog.show();

        return mProgressDialog;
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // getParameterized builds the List<clazz> type at runtime, so Gson creates clazz instances
        // rather than generic maps; null or empty json yields null.
        List<T> t = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return t;
    }

    public static void copy(String string, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText(string, string);
        // The string serves as both the clip label and the clip text.
        clipboard.setPrimaryClip(clipData);
    }

    public static int thirdScreenHeight(Context context) {
        // Integer division: a height of 1920 gives 640, and 1000 gives 333.
        return getScreenHeight(context) / 3;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics homeMetrics = context.getResources().getDisplayMetrics();
        homeMetrics.widthPixels = homeMetrics.widthPixels;
        homeMetrics.heightPixels = homeMetrics.heightPixels;
        return homeMetrics.heightPixels;
    }

    public static void setStrokeBitmap(ImageView file, Bitmap bitmap) {
        if (bitmap != null) {
            int strokeBitmapWidth = bitmap.getWidth();
            int strokeBitmapHeight = bitmap.getHeight();
            // The view is sized to the bitmap's pixel width and height, using FrameLayout layout
            // params.
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(strokeBitmapWidth, strokeBitmapHeight);
            file.setLayoutParams(llp);
        } else {
            // With no bitmap the view takes full width and wrapped height, and
            // setImageBitmap(null) below clears the image.
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            file.setLayoutParams(llp);
        }
        file.setImageBitmap(bitmap);
    }

    public static boolean isContainsEmoji(String nickName) {
        for (int i = 0; i < nickName.length(); i++) {

            if (isEmojiCharacter(nickName.charAt(i))) {
                // Shows a toast and stops at the first flagged char; no toast appears when false
                // is returned.
                CustomToast.show("\u4e0d\u652f\u6301Emoji\u8868\u60c5\uff01");
                return true;
            }
        }
        return false;
    }

    // 不在普通字符范围内的字符或 ☺ 视为表情
    public static boolean isEmojiCharacter(char codePoint) {
        // A char counts as emoji when it lies outside the allowed ranges: tab, LF, CR and NUL
        // pass, other control chars are flagged. Characters above U+FFFF arrive as surrogate
        // halves (0xD800 to 0xDFFF), which fall outside every allowed range, so each half is
        // flagged. The trailing test flags 0x263A even though it lies within 0x20 to 0xD7FF.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) || (codePoint == 0x263a);
    }

    /**
     * Mixes duol through a fixed series of shifts, xors and adds, with int overflow wrapping, then
     * xors its top 16 bits into val; the same pair always gives the same result.
     */
    public static int getHash(int val, int duol) {
        duol = duol + (duol << 15 ^ 0xffffcd7d);
        duol = duol ^ (duol >>> 10);
        duol = duol + (duol << 3);
        duol = duol ^ (duol >>> 6);
        duol = duol + ((duol << 2) + (duol << 14));
        return val ^ (duol >>> 16);
    }

    /**
     * Punctuation set searched one char at a time; it includes newline and tab but not the plain
     * space.
     */
    static String digits = "/\\:*?,.\uff0c\u3002\uff1f\uff01\uff08\uff09(){}[]|\uff1a><\u300a\u300b\uff1b;()!@#$%^&*-~`<>|\"\n\t";

    public static boolean isSpecialCharacter(char a) { //符号
        return digits.indexOf(a) >= 0;
    }

    public static boolean isSpecialCharacterAndSpace(char a) { //符号或空格
        boolean isBol = (digits.indexOf(a) >= 0);
        // 32 is the ASCII space, added to the punctuation set.
        isBol = isBol || (a == 32);
        return isBol;
    }

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // The pattern is compiled on every filter call; its class includes \s, so
                // whitespace is rejected along with the listed punctuation.
                String str = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\uff01\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\uff01#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+-={}\u3010\u3011\uff1a\uff1b\u2018\u201c|\u3001\u300a\u300b\uff1f\\s]";
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(source.toString());
                // Returning "" drops the whole inserted chunk if any char matches, so pasting
                // "ab!c" inserts nothing; returning source keeps it.
                if (matcher.find())//含有特殊字符
                    return "";

                return source;
            }
        };
        // setFilters replaces every existing filter, such as a maxLength limit from XML, with this
        // one.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Loads the avatar as a circle with Glide, caching source and result on disk. On failure,
     * users for whom isUserStudent() is false get the CPVDAvatar error resource; the others get a
     * TextAvatarDrawable built from userName and userId.
     */
    public static void judgeUserType(Context context, @Nullable String url, ImageView imageView, String userName, long userId) {
        //判断是否是学生端,返回不同头像
        Drawable errorDrawable = new TextAvatarDrawable(userName, userId);

        Glide.with(context).load(TextUtils.isEmpty(url) ? "" : url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new GlideCircleTransform(context))
                .placeholder(CPVDAvatar.getTextAvatarDrawable(context))
                .error(!UserInfoUtils.getInstance().isUserStudent() ? context.getResources().getDrawable(CPVDAvatar.getErrorAvatar()) : errorDrawable)
                .into(imageView);
    }

    public static void judgeUserType(Context context, ImageView imageView) {
        CPVDUser user = null;
        String avatarPath = "", username = "";
        long userId = 0;
        // The assignment inside the condition fetches the stored user once; with a null context or
        // no stored user, empty strings and id 0 are passed on.
        if (context != null && (user = CPVDUserData.getUser(context)) != null) {
            avatarPath = user.getAvatarPath();
            username = user.getUsername();
            userId = user.getUserId();
        }

        judgeUserType(context, avatarPath, imageView, username, userId);
    }


    public static void loadImg(Context con, @NonNull String url, ImageView imageView, int resid) {
       DrawableRequestBuilder<String> request = Glide.with(con).load(url).centerCrop().placeholder(com.xh.reader.R.mipmap.ic_book);
        // A negative resid falls back to the book icon for errors; any other id is used as given.
        // The placeholder is the book icon either way.
        if(resid<0){
            request.error(com.xh.reader.R.mipmap.ic_book);
        }else{
            request.error(resid);
        }
        request.into(imageView);
    }

    /**
     * 根据当前设备是否为平板加载不同
     */
    public static int getDimensionByDevice(int platformRes, int phoneRes) {
        int dimension = 0;
        // A smallestScreenWidthDp of 600 or more selects platformRes: a 720dp device takes
        // platformRes, a 360dp one phoneRes. The int cast truncates the pixel value.
        if (XHApplication.mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            dimension = (int) XHApplication.mContext.getResources().getDimension(platformRes);
        } else {
            dimension = (int) XHApplication.mContext.getResources().getDimension(phoneRes);
        }
        return dimension;
    }

    /**
     * 判断当前设备是否为平板
     */
    public static boolean isDevicePlatform() {
        boolean isPlatform = false;
        // Same 600dp threshold as getDimensionByDevice, so both agree on which devices count as
        // tablets.
        if (XHApplication.mContext.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            isPlatform = true;
        } else {
            isPlatform = false;
        }
        return isPlatform;
    }

    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS applies to the hide
        // case.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 判断服务是否在运行
     */
    public static boolean isWorked(String packageName) {
        // The argument is compared with each service's class name, so it must be a fully qualified
        // class name; only the first 30 services returned are checked.
        ActivityManager myManager = (ActivityManager) XHApplication.getXHApplication().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString()
                    .equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static String getUserId() {
        // If getM() is null, the id is seeded from ZTYParam when the is_come_from_zty flag is set,
        // otherwise from the stored UserInfoDTO, and getM() is read again; the result stays null
        // if those steps leave it unset.
        String userId = XHApplication.getXHApplication().getM();
        if (userId == null) {
            boolean isComeFromZTY = SPUtils.getSP("is_come_from_zty").getBoolean("isComeFromZTY_key", false);
            if (isComeFromZTY == true) {
                ZTYParam ztParam = ZTYParam.getInstance(XHApplication.mContext);
                XHApplication.getXHApplication().initLogAndConfig(ztParam.getUsId(), ztParam.getUsSessionId());
            } else {
                if (BaseUserInfo.getInstances().getUserInfoDTO() != null) {

                    UserInfoDTO userInfoDTO = BaseUserInfo.getInstances().getUserInfoDTO();
                    if (userInfoDTO != null) {
                        XHApplication.getXHApplication().setUserId(userInfoDTO.getId() + "");
                    }

                }
            }
            userId = XHApplication.getXHApplication().getM();
        }

        return userId;
    }

}
