/*
 * Shows one chat picture in a dialog: Glide loads the URL from the "imageurl" argument into the
 * dialog's image view, and the close icon dismisses the dialog.
 */
package com.vellaZa.Fragment.PrivateMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.vellaZa.R;

/** A chat's picture (argument "imageurl") over the screen, with a button that closes it. */
public class ViewPrivateImageDialog_Fragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_view_private_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the dialog was made without arguments, so they must be set
        // before the dialog is shown.
        Glide.with(requireContext()).load(requireArguments().getString("imageurl")).into((ImageView) view.findViewById(R.id.img_private_image));
        view.findViewById(R.id.img_close).setOnClickListener(v -> onCloseClick(this, v));
    }

    /**
     * The lambda above passes the dialog itself, which is dismissed here.
     */
    public static void onCloseClick(ViewPrivateImageDialog_Fragment fragment, View view) {
        fragment.dismiss();
    }
}
