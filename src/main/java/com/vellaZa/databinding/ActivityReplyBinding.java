/*
 * Gathers the sixteen child views of a LinearLayout-rooted layout into final fields: a card, an
 * edit text, three images, four nested linear layouts, a RecyclerView and six text views.
 * Construction always runs through bind, whether called directly or from either inflate overload.
 * bind looks up every child by id once, so later reads of the fields cost no search. getRoot
 * returns the top view that the whole tree hangs from.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.vellaZa.R;

/** The views of layout activity_reply, as the view binding build feature generates them. */
public final class ActivityReplyBinding {
    /**
     * Private, so callers reach it only via getRoot; its type is the one the cast in bind
     * produces.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cdSend;

    @NonNull
    public final EditText etReply;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ImageView imgVote;

    @NonNull
    public final ImageView imvBack;

    @NonNull
    public final LinearLayout linearRoundedVote;

    @NonNull
    public final LinearLayout llSend;

    @NonNull
    public final LinearLayout llTopView;

    @NonNull
    public final LinearLayout llbottomView;

    @NonNull
    public final RecyclerView rvReplies;

    @NonNull
    public final TextView tvReplyCount;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView txtQuestion;

    @NonNull
    public final TextView txtQuestionDate;

    @NonNull
    public final TextView txtVoteCount;

    /**
     * Only bind calls this; the seventeen parameters map one to one onto the fields.
     */
    private ActivityReplyBinding(@NonNull LinearLayout rootView, @NonNull CardView cdSend, @NonNull EditText etReply, @NonNull ImageView imgProfile, @NonNull ImageView imgVote, @NonNull ImageView imvBack, @NonNull LinearLayout linearRoundedVote, @NonNull LinearLayout llSend, @NonNull LinearLayout llTopView, @NonNull LinearLayout llbottomView, @NonNull RecyclerView rvReplies, @NonNull TextView tvReplyCount, @NonNull TextView txtName, @NonNull TextView txtProfileName, @NonNull TextView txtQuestion, @NonNull TextView txtQuestionDate, @NonNull TextView txtVoteCount) {
        this.rootView = rootView;
        this.cdSend = cdSend;
        this.etReply = etReply;
        this.imgProfile = imgProfile;
        this.imgVote = imgVote;
        this.imvBack = imvBack;
        this.linearRoundedVote = linearRoundedVote;
        this.llSend = llSend;
        this.llTopView = llTopView;
        this.llbottomView = llbottomView;
        this.rvReplies = rvReplies;
        this.tvReplyCount = tvReplyCount;
        this.txtName = txtName;
        this.txtProfileName = txtProfileName;
        this.txtQuestion = txtQuestion;
        this.txtQuestionDate = txtQuestionDate;
        this.txtVoteCount = txtVoteCount;
    }

    /**
     * Returns the LinearLayout handed to bind.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container layout parameters are generated for the root at
     * this point.
     */
    @NonNull
    public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the returned view is the layout's
     * root. The attachToParent flag is honoured by the explicit addView below.
     */
    @NonNull
    public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reply, parent, false);
        // Requires a non-null parent when the flag is true; otherwise parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReplyBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException for any root that is not a LinearLayout. The six
        // trailing TextView arguments sit next to each other, so their order must match the
        // constructor's parameters exactly; a swap compiles but binds the wrong view to a field.
        return new ActivityReplyBinding((LinearLayout) rootView, rootView.findViewById(R.id.cd_send), rootView.findViewById(R.id.et_reply), rootView.findViewById(R.id.img_profile), rootView.findViewById(R.id.img_vote), rootView.findViewById(R.id.imv_back), rootView.findViewById(R.id.linear_rounded_vote), rootView.findViewById(R.id.ll_send), rootView.findViewById(R.id.ll_top_view), rootView.findViewById(R.id.llbottom_view), rootView.findViewById(R.id.rv_replies), rootView.findViewById(R.id.tv_reply_count), rootView.findViewById(R.id.txt_name), rootView.findViewById(R.id.txt_profile_name), rootView.findViewById(R.id.txt_question), rootView.findViewById(R.id.txt_question_date), rootView.findViewById(R.id.txt_vote_count));
    }
}
