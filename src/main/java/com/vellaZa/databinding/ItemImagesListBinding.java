/*
 * Caches the card, two images and the text view of one images-list item after a single pass of
 * lookups. inflate creates the tree from the layout and hands its root to bind. bind casts the
 * root to FrameLayout and fetches each child by id into a final field.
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
import androidx.cardview.widget.CardView;
import com.vellaZa.R;

/** The views of layout item_images_list, as the view binding build feature generates them. */
public final class ItemImagesListBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView exhiCard;

    @NonNull
    public final ImageView exhiLogo;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final TextView profileText;

    private ItemImagesListBinding(@NonNull FrameLayout rootView, @NonNull CardView exhiCard, @NonNull ImageView exhiLogo, @NonNull ImageView imgUser, @NonNull TextView profileText) {
        this.rootView = rootView;
        this.exhiCard = exhiCard;
        this.exhiLogo = exhiLogo;
        this.imgUser = imgUser;
        this.profileText = profileText;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImagesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout_ attributes on the XML root are ignored and the
        // view stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, the inflater would return parent instead of the layout root.
        // Attaching in a separate step means bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.item_images_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImagesListBinding bind(@NonNull View rootView) {
        // Each child is looked up by id under the root. A missing id gives null from findViewById,
        // and bind does not check for it.
        return new ItemImagesListBinding((FrameLayout) rootView, rootView.findViewById(R.id.exhi_card), rootView.findViewById(R.id.exhi_logo), rootView.findViewById(R.id.img_user), rootView.findViewById(R.id.profile_text));
    }
}
