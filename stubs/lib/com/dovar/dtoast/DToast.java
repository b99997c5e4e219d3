// Stand-in for DToast (not served here): a small working replacement with the members this app calls.
package com.dovar.dtoast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** A short toast with a custom view, shown through Android's Toast. */
public class DToast {

    private final Toast mToast;

    private DToast(Context context) {
        mToast = new Toast(context.getApplicationContext());
        mToast.setDuration(Toast.LENGTH_SHORT);
    }

    public static DToast make(Context context) {
        return new DToast(context);
    }

    public DToast setView(View view) {
        mToast.setView(view);
        return this;
    }

    public DToast setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        mToast.show();
    }
}
