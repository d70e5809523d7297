/*
 * Inflates or wraps the fragment_private_message_detail layout, whose root is a LinearLayout, and
 * exposes seventeen child views as public final fields. Among them are two RecyclerViews, an
 * EditText, a Button, a ProgressBar, four ImageViews, four TextViews and four LinearLayouts. Each
 * inflate overload inflates the layout and passes the root to bind. bind finds every child by id
 * exactly once and hands them in a fixed order to the private constructor. The fields never change
 * afterwards.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.R;

/** The views of layout fragment_private_message_detail, as the view binding build feature generates them. */
public final class FragmentPrivateMessageDetailBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lineaerPhotoLayout;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView txtProfileName;

    /**
     * Typed as ProgressBar, so only ProgressBar and View methods are available on it without a
     * cast.
     */
    @NonNull
    public final ProgressBar imgProress;

    @NonNull
    public final LinearLayout linearUserInfo;

    @NonNull
    public final TextView txtUserName;

    @NonNull
    public final TextView txtCompanyName;

    @NonNull
    public final Button btnViewProfile;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView txtNoDataFoud;

    @NonNull
    public final LinearLayout linearGif;

    @NonNull
    public final ImageView typingGif;

    @NonNull
    public final LinearLayout linearimage;

    @NonNull
    public final RecyclerView recyclerImgGallaryPicker;

    /**
     * Declared as ImageView rather than Button. Like btnSend, it offers only ImageView and View
     * methods, such as click listeners, without a cast.
     */
    @NonNull
    public final ImageView btnAddPhoto;

    /**
     * An EditText; its current input is read through getText.
     */
    @NonNull
    public final EditText message;

    @NonNull
    public final ImageView btnSend;

    /**
     * Only bind calls this. Parameter types repeat: four TextViews, four ImageViews, four
     * LinearLayouts besides the root, and two RecyclerViews. Arguments swapped in bind would
     * therefore compile and silently bind views to the wrong fields.
     */
    private FragmentPrivateMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineaerPhotoLayout, @NonNull ImageView imgProfile, @NonNull TextView txtProfileName, @NonNull ProgressBar imgProress, @NonNull LinearLayout linearUserInfo, @NonNull TextView txtUserName, @NonNull TextView txtCompanyName, @NonNull Button btnViewProfile, @NonNull RecyclerView recyclerView, @NonNull TextView txtNoDataFoud, @NonNull LinearLayout linearGif, @NonNull ImageView typingGif, @NonNull LinearLayout linearimage, @NonNull RecyclerView recyclerImgGallaryPicker, @NonNull ImageView btnAddPhoto, @NonNull EditText message, @NonNull ImageView btnSend) {
        this.rootView = rootView;
        this.lineaerPhotoLayout = lineaerPhotoLayout;
        this.imgProfile = imgProfile;
        this.txtProfileName = txtProfileName;
        this.imgProress = imgProress;
        this.linearUserInfo = linearUserInfo;
        this.txtUserName = txtUserName;
        this.txtCompanyName = txtCompanyName;
        this.btnViewProfile = btnViewProfile;
        this.recyclerView = recyclerView;
        this.txtNoDataFoud = txtNoDataFoud;
        this.linearGif = linearGif;
        this.typingGif = typingGif;
        this.linearimage = linearimage;
        this.recyclerImgGallaryPicker = recyclerImgGallaryPicker;
        this.btnAddPhoto = btnAddPhoto;
        this.message = message;
        this.btnSend = btnSend;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivateMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivateMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root, but attachToRoot is false so the
        // returned view is the layout's own LinearLayout root.
        View root = inflater.inflate(R.layout.fragment_private_message_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivateMessageDetailBinding bind(@NonNull View rootView) {
        // recycler_view and recycler_img_gallary_picker both resolve to RecyclerViews. Their
        // position in this argument list is the only thing that keeps recyclerView and
        // recyclerImgGallaryPicker apart.
        return new FragmentPrivateMessageDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.lineaer_photo_layout), rootView.findViewById(R.id.img_profile), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.img_proress), rootView.findViewById(R.id.linear_user_info), rootView.findViewById(R.id.txt_user_name), rootView.findViewById(R.id.txt_company_name), rootView.findViewById(R.id.btn_view_profile), rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.txt_no_data_foud), rootView.findViewById(R.id.linear_gif), rootView.findViewById(R.id.typing_gif), rootView.findViewById(R.id.linearimage), rootView.findViewById(R.id.recycler_img_gallary_picker), rootView.findViewById(R.id.btn_add_photo), rootView.findViewById(R.id.message), rootView.findViewById(R.id.btn_send));
    }
}
