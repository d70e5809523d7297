/*
 * Binds the dialog for accepting or rejecting a meeting request: profile and meeting details,
 * accept and reject buttons, and a nested LinearLayout holding a message field and three more
 * buttons. inflate builds the tree and calls bind. bind casts the root and performs 16 id lookups,
 * passing the results in parameter order to the private constructor. All fields are final, so a
 * dialog binding always refers to the views it was created with.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;

/** The views of layout requestmeeting_acceptreject_dialog, as the view binding build feature generates them. */
public final class RequestmeetingAcceptrejectDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView txtProfileName;

    /**
     * Typed as the app's BoldTextView, so the layout must declare that class, or a subclass, under
     * txt_meetingwith for the cast to succeed.
     */
    @NonNull
    public final BoldTextView txtMeetingwith;

    @NonNull
    public final TextView txtDesignation;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final TextView txtViewLocation;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnReject;

    /**
     * The message field and the send, skip and unavailable buttons are separate fields. Callers
     * reach them directly, not through this container.
     */
    @NonNull
    public final LinearLayout linearRejectLayout;

    @NonNull
    public final EditText message;

    @NonNull
    public final Button btnSendMessage;

    @NonNull
    public final Button btnSkipRejected;

    @NonNull
    public final Button btnUnavailable;

    /**
     * The nine TextView-family and four Button parameters are hard to tell apart by type. A swap
     * between two parameters of the same type would compile and wire the wrong views.
     */
    private RequestmeetingAcceptrejectDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose, @NonNull ImageView imgProfile, @NonNull TextView txtProfileName, @NonNull BoldTextView txtMeetingwith, @NonNull TextView txtDesignation, @NonNull TextView txtTime, @NonNull TextView txtLocation, @NonNull ImageView imgLocation, @NonNull TextView txtViewLocation, @NonNull Button btnAccept, @NonNull Button btnReject, @NonNull LinearLayout linearRejectLayout, @NonNull EditText message, @NonNull Button btnSendMessage, @NonNull Button btnSkipRejected, @NonNull Button btnUnavailable) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.imgProfile = imgProfile;
        this.txtProfileName = txtProfileName;
        this.txtMeetingwith = txtMeetingwith;
        this.txtDesignation = txtDesignation;
        this.txtTime = txtTime;
        this.txtLocation = txtLocation;
        this.imgLocation = imgLocation;
        this.txtViewLocation = txtViewLocation;
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.linearRejectLayout = linearRejectLayout;
        this.message = message;
        this.btnSendMessage = btnSendMessage;
        this.btnSkipRejected = btnSkipRejected;
        this.btnUnavailable = btnUnavailable;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RequestmeetingAcceptrejectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestmeetingAcceptrejectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the dialog root is returned even when a parent is given. The
        // parent's layout params still apply to that root.
        View root = inflater.inflate(R.layout.requestmeeting_acceptreject_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RequestmeetingAcceptrejectDialogBinding bind(@NonNull View rootView) {
        // Several ids mix cases, such as txt_profileName and btn_sendMessage, and must match the
        // layout exactly. The root must be a LinearLayout.
        return new RequestmeetingAcceptrejectDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.img_close), rootView.findViewById(R.id.img_profile), rootView.findViewById(R.id.txt_profileName), rootView.findViewById(R.id.txt_meetingwith), rootView.findViewById(R.id.txt_designation), rootView.findViewById(R.id.txt_time), rootView.findViewById(R.id.txt_location), rootView.findViewById(R.id.img_location), rootView.findViewById(R.id.txt_viewLocation), rootView.findViewById(R.id.btn_accept), rootView.findViewById(R.id.btn_reject), rootView.findViewById(R.id.linear_rejectLayout), rootView.findViewById(R.id.message), rootView.findViewById(R.id.btn_sendMessage), rootView.findViewById(R.id.btn_skipRejected), rootView.findViewById(R.id.btn_unavailable));
    }
}
