/*
 * Base for bottom-docked dialog fragments. onCreateView drops the title bar and inflates the
 * subclass layout, then onViewCreated calls init(), which pins the window to the bottom at full
 * width. onStart then sets the final window size. Subclasses supply the layout id and may extend
 * init, calling super to keep the placement.
 */
package com.xh.view.base.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog page of the layout getViewLayoutId(), without a title, shown along the bottom at full
 * width. init() runs once the view exists (after subclasses have bound it in onCreateView).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getViewLayoutId();

    public void init() {
        // getDialog() is null when the fragment is not shown as a dialog, and the window settings
        // are then skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature has to be requested before the layout becomes the dialog's
            // content.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(getViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // This is applied after super.onStart(), once the dialog is showing, so the window
            // ends up full width with its height wrapping the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(FragmentManager manager) {
        // The simple class name is the tag, so two instances of one subclass share a tag.
        show(manager, getClass().getSimpleName());
    }
}
