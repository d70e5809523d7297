/*
 * Gives typed access to the views of the adapter_noti_dialog layout: a LinearLayout root holding
 * an image, a progress bar and two text views. Both inflate overloads build the view tree and hand
 * its root to bind, which finds each child once by id and stores it in a public final field. bind
 * can also be called directly on a tree already inflated from this layout, and no field changes
 * after construction.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaZa.R;

/** The views of layout adapter_noti_dialog, as the view binding build feature generates them. */
public final class AdapterNotiDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView notiLogo;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView txtNotimessage;

    private AdapterNotiDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView notiLogo, @NonNull ProgressBar progressBar1, @NonNull TextView userName, @NonNull TextView txtNotimessage) {
        this.rootView = rootView;
        this.notiLogo = notiLogo;
        this.progressBar1 = progressBar1;
        this.userName = userName;
        this.txtNotimessage = txtNotimessage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNotiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNotiDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater give the root layout
        // parameters suited to parent without adding it; the add happens below only when asked.
        View root = inflater.inflate(R.layout.adapter_noti_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNotiDialogBinding bind(@NonNull View rootView) {
        // Every inflate path ends in bind, so bind is the one place where ids are matched to
        // fields.
        return new AdapterNotiDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.noti_logo), rootView.findViewById(R.id.progress_bar1), rootView.findViewById(R.id.user_name), rootView.findViewById(R.id.txt_notimessage));
    }
}
