/*
 * Holds the values one dialog is built from. Every field is final and is set once in the
 * constructor, so a dialog's text and cancel behaviour cannot change after the parameter is made.
 */
package com.velrotro.util.parameter;

import android.content.Context;

/**
 * What DialogUtil's builders show: message, button labels and whether back or an outside touch
 * closes the dialog.
 */
public class DialogParameter {

    /**
     * Used to build the dialog, and held for as long as this parameter lives.
     */
    private final Context context;
    private final String message;
    private final String positiveText;
    private final String negativeText;
    private final boolean cancelable;

    /**
     * No argument is checked, so null strings are stored as given.
     */
    public DialogParameter(Context context, String message, String positiveText, String negativeText, boolean cancelable) {
        this.context = context;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.cancelable = cancelable;
    }

    public Context getContext() {
        return context;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
