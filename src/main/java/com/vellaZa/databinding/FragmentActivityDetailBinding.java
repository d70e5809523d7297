/*
 * Gives typed access to the fragment_activity_detail layout, whose FrameLayout root holds a Button
 * imgBack, name, post text and post image views, like, comment and share text views, a like count
 * with a RecyclerView rvLikes, a survey text, a LinearLayout, a second Button and a ViewPager.
 * inflate builds the tree and passes its root to bind, which resolves all thirteen children by id
 * and hands them to the private constructor in parameter order.
 */
package com.vellaZa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.vellaZa.R;

/** The views of layout fragment_activity_detail, as the view binding build feature generates them. */
public final class FragmentActivityDetailBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as a Button, not an ImageView, so the view with id img_back must be a Button or a
     * subclass of it, or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final Button imgBack;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtPostText;

    @NonNull
    public final ImageView imgPost;

    @NonNull
    public final TextView txtLike;

    @NonNull
    public final TextView txtComment;

    @NonNull
    public final TextView txtShare;

    @NonNull
    public final TextView txtLikeCount;

    @NonNull
    public final RecyclerView rvLikes;

    @NonNull
    public final TextView txtSurvey;

    @NonNull
    public final LinearLayout linearImages;

    /**
     * Also a Button, under the same type rule as imgBack.
     */
    @NonNull
    public final Button imgCloseImages;

    @NonNull
    public final ViewPager postImagePager;

    /**
     * Parameters are positional and eight of them are TextViews, so any change to this order must
     * be matched in bind, where a swap between same-typed views still compiles.
     */
    private FragmentActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull Button imgBack, @NonNull TextView txtName, @NonNull TextView txtPostText, @NonNull ImageView imgPost, @NonNull TextView txtLike, @NonNull TextView txtComment, @NonNull TextView txtShare, @NonNull TextView txtLikeCount, @NonNull RecyclerView rvLikes, @NonNull TextView txtSurvey, @NonNull LinearLayout linearImages, @NonNull Button imgCloseImages, @NonNull ViewPager postImagePager) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.txtName = txtName;
        this.txtPostText = txtPostText;
        this.imgPost = imgPost;
        this.txtLike = txtLike;
        this.txtComment = txtComment;
        this.txtShare = txtShare;
        this.txtLikeCount = txtLikeCount;
        this.rvLikes = rvLikes;
        this.txtSurvey = txtSurvey;
        this.linearImages = linearImages;
        this.imgCloseImages = imgCloseImages;
        this.postImagePager = postImagePager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: with false the inflater returns the inflated root
        // itself, which bind needs, rather than parent.
        View root = inflater.inflate(R.layout.fragment_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentActivityDetailBinding bind(@NonNull View rootView) {
        return new FragmentActivityDetailBinding((FrameLayout) rootView, rootView.findViewById(R.id.img_back), rootView.findViewById(R.id.txt_name), rootView.findViewById(R.id.txt_post_text), rootView.findViewById(R.id.img_post), rootView.findViewById(R.id.txt_like), rootView.findViewById(R.id.txt_comment), rootView.findViewById(R.id.txt_share), rootView.findViewById(R.id.txt_like_count), rootView.findViewById(R.id.rv_likes), rootView.findViewById(R.id.txt_survey), rootView.findViewById(R.id.linear_images), rootView.findViewById(R.id.img_close_images), rootView.findViewById(R.id.post_image_pager));
    }
}
