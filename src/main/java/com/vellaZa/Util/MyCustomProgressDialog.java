package com.vellaZa.Util;

import android.app.ProgressDialog;
import android.content.Context;

import com.vellaZa.R;

/** The app's "loading" dialog, shown while a screen waits for the server. */
public class MyCustomProgressDialog extends ProgressDialog {

    public MyCustomProgressDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.loading));
        setIndeterminate(true);
        setCancelable(false);
    }
}
