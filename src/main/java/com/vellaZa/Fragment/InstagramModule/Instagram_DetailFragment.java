/*
 * Builds one dialog page from an entry of InstagramFeed_Fragment's static list, chosen by the
 * position argument that newInstance stores.
 */
package com.vellaZa.Fragment.InstagramModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vellaZa.R;

import org.json.JSONObject;

/** One page of the Instagram dialog: the photo at its position in the feed, with its caption. */
public class Instagram_DetailFragment extends Fragment {

    /**
     * Values are kept as arguments rather than fields, so they survive when the system recreates
     * the fragment.
     */
    public static Instagram_DetailFragment newInstance(int position, String title) {
        Instagram_DetailFragment fragment = new Instagram_DetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putString("title", title);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instagram_detail, container, false);
        // Without arguments, the first photo is shown.
        int position = getArguments() == null ? 0 : getArguments().getInt("position");
        // An out-of-range position, such as one left over after the feed was replaced by a shorter
        // or empty list, leaves the caption and image as the layout defines them instead of
        // throwing.
        if (position < InstagramFeed_Fragment.instagramFeedArrayList.size()) {
            JSONObject photo = InstagramFeed_Fragment.instagramFeedArrayList.get(position);
            ((TextView) view.findViewById(R.id.txt_caption)).setText(photo.optString("text"));
            Glide.with(this).load(photo.optString("image")).into((ImageView) view.findViewById(R.id.img_instagram));
        }
        return view;
    }
}
