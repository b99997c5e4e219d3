/*
 * Builds AlertDialogs with a message and one or two buttons, registers each one through
 * DialogMannager.addDialog, and returns it without showing it. Each button listener dismisses the
 * dialog first and then, if a DialogCallBack was given, calls its positive or negative method with
 * -1 and null. The deprecated builders use fixed Chinese button labels and fixed cancelability.
 * The others take context, message, button texts and cancelability from a DialogParameter.
 */
package com.velrotro.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.velrotro.util.callback.DialogCallBack;
import com.velrotro.util.manager.DialogMannager;
import com.velrotro.util.parameter.DialogParameter;

/**
 * 
 * 构建对话框
 * 
 */
public abstract class DialogUtil {

	@Deprecated
	public static AlertDialog createCanclableDialogHasBack(Context context,
			String message, final DialogCallBack callback) {
		// setCancelable is never called here, so the builder's default cancelable dialog can be
		// closed by the back key without calling either callback method.
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("确 定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The dialog is dismissed before the callback runs, so anything
								// the callback opens is not stacked under this dialog.
								dialog.dismiss();
								if (callback != null) {
									// Every builder passes the same -1 and null, so these
									// arguments never say which dialog or button sent the call.
									callback.positiveCallBack(-1, null);
								}
							}
						})
				.setNegativeButton("取 消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (callback != null) {
									callback.negativeCallBack(-1, null);
								}
							}
						}).create();
		DialogMannager.addDialog(alertDialog);
		return alertDialog;
	}

	@Deprecated
	public static AlertDialog createSureDialogHasBack(Context context,
			String message, final DialogCallBack callback) {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("确 定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (callback != null) {
									callback.positiveCallBack(-1, null);
								}
							}
						}).create();
		// Not cancelable, so the positive button is the only way to close the dialog, and a
		// non-null callback is always reached.
		alertDialog.setCancelable(false);
		DialogMannager.addDialog(alertDialog);
		return alertDialog;
	}

	@Deprecated
	public static AlertDialog createSureDialog(Context context, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("确 定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		alertDialog.setCancelable(false);
		DialogMannager.addDialog(alertDialog);
		return alertDialog;
	}

	/**
	 * Same layout as createSureDialog, but the button text and cancelability come from the
	 * parameter, and no callback is attached.
	 */
	public static AlertDialog createPositiveDialog(
			final DialogParameter parameter) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				parameter.getContext())
				.setMessage(parameter.getMessage())
				.setPositiveButton(parameter.getPositiveText(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		alertDialog.setCancelable(parameter.isCancelable());
		DialogMannager.addDialog(alertDialog);
		return alertDialog;
	}

	public static AlertDialog createPositiveDialogHasBack(
			DialogParameter parameter, final DialogCallBack callback) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				parameter.getContext())
				.setMessage(parameter.getMessage())
				.setPositiveButton(parameter.getPositiveText(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (callback != null) {
									callback.positiveCallBack(-1, null);
								}
							}
						}).create();
		// If the parameter allows cancelling, the user can close the dialog without calling
		// positiveCallBack.
		alertDialog.setCancelable(parameter.isCancelable());
		DialogMannager.addDialog(alertDialog);
		return alertDialog;
	}

	public static AlertDialog createDialogHasBack(
			DialogParameter parameter, final DialogCallBack callback) {
		AlertDialog alertDialog = new AlertDialog.Builder(
				parameter.getContext())
				.setMessage(parameter.getMessage())
				.setPositiveButton(parameter.getPositiveText(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (callback != null) {
									callback.positiveCallBack(-1, null);
								}
							}
						})
				.setNegativeButton(parameter.getNegativeText(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								if (callback != null) {
									callback.negativeCallBack(-1, null);
								}
							}
						}).create();
		alertDialog.setCancelable(parameter.isCancelable());
		// Registration happens after create and before return, so the manager holds the same
		// instance the caller will show.
		DialogMannager.addDialog(alertDialog);
		return alertDialog;
	}

}
