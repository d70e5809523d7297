/*
 * Shows one post of the feed, found by its "post_id" argument in ActivtiyEventFragment.posts, with
 * its text, first image, like count and likers. Likes live in that shared post's "likes" array: a
 * tap adds or removes the user's entry, then showLikes redraws the label, counts and likers list
 * from it. Comments, sharing and the author's profile open other screens. To do that it pushes the
 * current screen number on GlobalData.Fragment_Stack and sets GlobalData.CURRENT_FRAG before
 * loadFragment, passing the post id where the screen needs it. The static handlers rely on
 * onViewCreated having found the post.
 */
package com.vellaZa.Fragment.ActivityModule;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.vellaZa.Adapter.AdapterActivity.Adapter_ActivityInternalLikeListingView;
import com.vellaZa.Bean.ActivityModule.InternalLike;
import com.vellaZa.Fragment.FacebookModule.FacebookDetail_Fragment;
import com.vellaZa.MainActivity;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.databinding.FragmentActivityDetailBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A post of the activity feed (189): its text, image and likes. A like is the user's own, made
 * here; comments (190) and sharing (191) open their screens, a survey post its survey dialog,
 * and the image pages through the post's images.
 */
public class ActivityDetailAllInOneModule_Fragment extends Fragment {

    public FragmentActivityDetailBinding binding;
    /**
     * The same object as in ActivtiyEventFragment.posts, so likes put here show in the feed's
     * counts too.
     */
    private JSONObject post;
    private SessionManager sessionManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentActivityDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new SessionManager(requireContext());
        post = ActivtiyEventFragment.findPost(getArguments() == null ? "" : getArguments().getString("post_id", ""));
        // With no such post the screen stays blank and no listener is set, so none of the
        // handlers, which read post without a check, is reached from these views.
        if (post == null) {
            return;
        }
        // Each view's listener gets its position in this array as index, from 0 for imgBack to 9
        // for txtPostText, in the same order as the handlers below; moving a view changes the
        // index it sends.
        View[] views = {binding.imgBack, binding.txtLike, binding.txtLikeCount, binding.txtComment, binding.txtShare,
                binding.imgPost, binding.txtSurvey, binding.imgCloseImages, binding.txtName, binding.txtPostText};
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(new ActivityDetailClickListener(this, i));
        }
        binding.txtName.setText(post.optString("name"));
        binding.txtPostText.setText(post.optString("text"));
        binding.txtSurvey.setVisibility(post.optJSONObject("survey") != null ? View.VISIBLE : View.GONE);
        binding.rvLikes.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Only the first image loads here; the target gets the full screen width and three
        // quarters of it, e.g. 810 for a 1080-pixel-wide screen.
        if (!images().isEmpty()) {
            int width = getResources().getDisplayMetrics().widthPixels;
            Glide.with(this).load(GlobalData.getImageUrl(sessionManager) + images().get(0)).asBitmap()
                    .into(new SocialFeedProfileImageTarget(width * 3 / 4, this, width, binding.imgPost));
        }
        showLikes();
    }

    /**
     * Builds the post's image names: the "images" array wins, and the single "image" field is used
     * only when that array is absent or empty, e.g. {"images":[],"image":"a.jpg"} gives [a.jpg]; a
     * post with neither gives an empty list.
     */
    private ArrayList<String> images() {
        ArrayList<String> images = new ArrayList<>();
        JSONArray array = post.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            images.add(array.optString(i));
        }
        if (images.isEmpty() && !post.optString("image").isEmpty()) {
            images.add(post.optString("image"));
        }
        return images;
    }

    /**
     * Creates the "likes" array on first use, so even reading likes, as showLikes does, can add an
     * empty array to the shared post.
     */
    private JSONArray likes() throws Exception {
        if (post.optJSONArray("likes") == null) {
            post.put("likes", new JSONArray());
        }
        return post.getJSONArray("likes");
    }

    /**
     * Position of the first like whose user_id equals the session's user id, or -1; if the user
     * has two entries, only the first counts.
     */
    private int myLike() throws Exception {
        for (int i = 0; i < likes().length(); i++) {
            if (likes().getJSONObject(i).optString("user_id").equals(sessionManager.getUserId())) {
                return i;
            }
        }
        return -1;
    }

    private void showLikes() {
        try {
            // The label offers to like when the user has no like and to unlike when one is found.
            binding.txtLike.setText(getString(myLike() < 0 ? com.vellaZa.R.string.social_like : com.vellaZa.R.string.social_unlike));
            binding.txtLikeCount.setText(ActivtiyEventFragment.counts(post));
            ArrayList<InternalLike> likers = new ArrayList<>();
            for (int i = 0; i < likes().length(); i++) {
                JSONObject like = likes().getJSONObject(i);
                likers.add(new InternalLike(like.optString("name"), like.optString("company_name"), like.optString("logo")));
            }
            binding.rvLikes.setAdapter(new Adapter_ActivityInternalLikeListingView(likers, requireContext(), sessionManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every target screen gets the post's id under "post_id", the key the comment and share
     * screens read.
     */
    private void open(int screen) {
        Bundle arguments = new Bundle();
        arguments.putString("post_id", post.optString("id"));
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = screen;
        ((MainActivity) requireActivity()).loadFragment(arguments);
    }

    /**
     * Fits the bitmap into a box of the given size, keeping its proportions. For example,
     * 1000x500 into 1080x800 gives 1080x540.
     */
    public Bitmap transfromBitmap(Bitmap b, int reqWidth, int reqHeight) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), new RectF(0, 0, reqWidth, reqHeight), Matrix.ScaleToFit.CENTER);
        // The new bitmap takes the size of the scaled source, so the centring of ScaleToFit.CENTER
        // adds no margin.
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
    }

    /** Back to the feed. */
    public static void onFirstViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        ((MainActivity) fragment.requireActivity()).handleBackStack();
    }

    /** Likes the post, or takes the user's like back. */
    public static void onSecondViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        try {
            // The same tap toggles: once the user's entry is put, the next tap finds it by user id
            // and removes it.
            int mine = fragment.myLike();
            if (mine >= 0) {
                fragment.likes().remove(mine);
            } else {
                SessionManager session = fragment.sessionManager;
                // Likes made here get empty "company_name" and "logo" values.
                fragment.likes().put(new JSONObject().put("user_id", session.getUserId())
                        .put("name", session.getFirstName() + " " + session.getLastName()).put("company_name", "").put("logo", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.showLikes();
    }

    /** Shows or hides who liked the post. */
    public static void onThirdViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        // Toggles the likers list; any state but VISIBLE, such as GONE or INVISIBLE, turns it
        // visible.
        fragment.binding.rvLikes.setVisibility(fragment.binding.rvLikes.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The post's comments (190). */
    public static void onFourthViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        fragment.open(190);
    }

    /** Shares the post (191). */
    public static void onFifthViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        fragment.open(191);
    }

    /** Pages through the post's images. */
    public static void onSixthViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        ArrayList<String> images = fragment.images();
        // A post without images does nothing on tap.
        if (images.isEmpty()) {
            return;
        }
        int width = fragment.getResources().getDisplayMetrics().widthPixels;
        // A fresh adapter is set on every tap; only the shown page's fragment is resumed, by
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
        fragment.binding.postImagePager.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return images.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page reverses its own copy of the list before it looks its image up.
                ArrayList<String> pageImages = new ArrayList<>(images);
                Collections.reverse(pageImages);
                // Each page gets its position, the reversed list, "1" and a size of the screen
                // width by three quarters of it, e.g. 1080 by 810, the sizes as strings.
                return FacebookDetail_Fragment.newInstance(position, "", pageImages, "1", String.valueOf(width), String.valueOf(width * 3 / 4));
            }
        });
        fragment.binding.linearImages.setVisibility(View.VISIBLE);
    }

    /** The post's survey. */
    public static void onSeventhViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        // The dialog gets only the post id and finds the post itself, so an answer it keeps lands
        // in the same shared post.
        Activity_SurveyFragment_Dialog.newInstance(fragment.post.optString("id")).show(fragment.getChildFragmentManager(), "survey");
    }

    /** Closes the images. */
    public static void onEighthViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        fragment.binding.linearImages.setVisibility(View.GONE);
    }

    /** The author's profile (22). */
    public static void onNinthViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        // The author's user_id goes into the static SessionManager.AttenDeeId before screen 22 is
        // loaded; no arguments are passed.
        SessionManager.AttenDeeId = fragment.post.optString("user_id");
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 22;
        ((MainActivity) fragment.requireActivity()).loadFragment();
    }

    /** Shows the whole text, or its first lines again. */
    public static void onTenthViewClick(ActivityDetailAllInOneModule_Fragment fragment, View view) {
        TextView text = fragment.binding.txtPostText;
        // Toggles between three lines and no limit; any value but 3, such as a limit set
        // elsewhere, first gives three lines.
        text.setMaxLines(text.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
    }

    /** The post menu: its first item shares the post, its second opens the comments. */
    public static void onDialogItemSelected(ActivityDetailAllInOneModule_Fragment fragment, MaterialDialog dialog, View view, int which, CharSequence text) {
        dialog.dismiss();
        // Item 0 opens sharing (191) and every other item the comments (190).
        fragment.open(which == 0 ? 191 : 190);
    }
}
