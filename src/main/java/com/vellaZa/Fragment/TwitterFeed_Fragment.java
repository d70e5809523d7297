package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The event's tweets (186), as the "twitter" module data brings them (Twitter itself is never
 * called). A tweet opens its link.
 */
public class TwitterFeed_Fragment extends Fragment implements VolleyInterface {

    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_social_feed, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFeed();
    }

    private void loadFeed() {
        SessionManager sessionManager = new SessionManager(requireContext());
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "twitter"), 0, false, this);
    }

    /** The feed's end asks for the tweets again. */
    public static void onFeedLoadMore(TwitterFeed_Fragment fragment) {
        fragment.loadFeed();
    }

    /** Opens the link of the tweet whose row was tapped (the row's tag). */
    public static void onTweetClick(TwitterFeed_Fragment fragment, View view) {
        if (view.getTag() != null && !view.getTag().toString().isEmpty()) {
            ((MainActivity) fragment.requireActivity()).openRedirectUrl(view.getTag().toString());
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        if (!isAdded()) {
            return;
        }
        LinearLayout feed = root.findViewById(R.id.linear_feed);
        feed.removeAllViews();
        try {
            JSONArray tweets = new JSONObject(response.output).getJSONObject("data").getJSONArray("feed");
            for (int i = 0; i < tweets.length(); i++) {
                JSONObject tweet = tweets.getJSONObject(i);
                View row = getLayoutInflater().inflate(R.layout.activity_feed_item, feed, false);
                ((TextView) row.findViewById(R.id.txt_feed_name)).setText(tweet.optString("name"));
                ((TextView) row.findViewById(R.id.txt_feed_text)).setText(tweet.optString("text"));
                ((TextView) row.findViewById(R.id.txt_feed_counts)).setText(tweet.optString("time"));
                row.setTag(tweet.optString("url"));
                row.setOnClickListener(v -> onTweetClick(this, v));
                feed.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        root.findViewById(R.id.txt_nodata).setVisibility(feed.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
