// Stand-in for easypermissions (support-library era; not served here): a small working replacement with the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog that explains why permissions are needed and whose positive button opens the app's
 * system settings page; the activity gets the request code back in onActivityResult.
 */
public class AppSettingsDialog {

    private final Activity mActivity;
    private final String mRationale;
    private final String mTitle;
    private final String mPositiveButton;
    private final String mNegativeButton;
    private final DialogInterface.OnClickListener mNegativeListener;
    private final int mRequestCode;

    private AppSettingsDialog(Builder builder) {
        mActivity = builder.mActivity;
        mRationale = builder.mRationale;
        mTitle = builder.mTitle;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
        mNegativeListener = builder.mNegativeListener;
        mRequestCode = builder.mRequestCode;
    }

    public void show() {
        // A Builder without setTitle gives a dialog with no title in this stub, unlike
        // easypermissions, which shows a default title when none is set.
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(mPositiveButton != null ? mPositiveButton : mActivity.getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", mActivity.getPackageName(), null));
                                mActivity.startActivityForResult(intent, mRequestCode);
                            }
                        })
                .setNegativeButton(mNegativeButton != null ? mNegativeButton : mActivity.getString(android.R.string.cancel),
                        mNegativeListener)
                .show();
    }

    public static class Builder {
        private final Activity mActivity;
        private final String mRationale;
        private String mTitle;
        private String mPositiveButton;
        private String mNegativeButton;
        private DialogInterface.OnClickListener mNegativeListener;
        private int mRequestCode = 16061;

        public Builder(Activity activity, String rationale) {
            mActivity = activity;
            mRationale = rationale;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeButton = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
