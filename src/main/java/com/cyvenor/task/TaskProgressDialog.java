package com.cyvenor.task;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog TaskManager shows while a group started with a dialog runs.
 */
public class TaskProgressDialog extends ProgressDialog {

    public TaskProgressDialog(Context context) {
        super(context);
    }
}
