/*
 * Gives typed access to the document_agenda_image layout, a FrameLayout root containing imgUser
 * and profileText. Both inflate overloads inflate the layout and pass the root to bind, which
 * resolves the two children by id and wraps them with the root in a new instance.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.vellaZa.R;

/** The views of layout document_agenda_image, as the view binding build feature generates them. */
public final class DocumentAgendaImageBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final TextView profileText;

    private DocumentAgendaImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgUser, @NonNull TextView profileText) {
        this.rootView = rootView;
        this.imgUser = imgUser;
        this.profileText = profileText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentAgendaImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocumentAgendaImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; attaching is done by the explicit
        // addView below, so the inflater returns the inflated root rather than parent, and bind
        // gets the view it expects.
        View root = inflater.inflate(R.layout.document_agenda_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentAgendaImageBinding bind(@NonNull View rootView) {
        return new DocumentAgendaImageBinding((FrameLayout) rootView, rootView.findViewById(R.id.img_user), rootView.findViewById(R.id.profile_text));
    }
}
