/*
 * Stretches a dialog's window to the width of the activity's default display and sets the default
 * window animation, leaving the height and other layout attributes as the window already has them.
 */
package com.xh.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.xh.reader.R;

public class DialogUtils {

	public static void fullScreenShowDialog(Dialog dialog, Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Window window = dialog.getWindow();
		if (dialog.getWindow() == null) {
			return;
		}

		window.setWindowAnimations(R.style.DefaultAnimation);
		WindowManager.LayoutParams wl = window.getAttributes();
		
        Point point = new Point();
        display.getSize(point);
		wl.width = point.x;
		
		// The width change only reaches the window once the edited attributes are passed back
		// through setAttributes.
		dialog.getWindow().setAttributes(wl);
	}

}
