package com.velrotro.util.manager;

import android.app.AlertDialog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the dialogs DialogUtil built while they are in use.
 */
public class DialogMannager {

    private static final Set<AlertDialog> DIALOGS = Collections.newSetFromMap(new WeakHashMap<AlertDialog, Boolean>());

    public static synchronized void addDialog(AlertDialog dialog) {
        DIALOGS.add(dialog);
    }
}
