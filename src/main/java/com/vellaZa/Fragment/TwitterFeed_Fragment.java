/*
 * Shows the event's tweet feed, fetched through the app's module-data endpoint as the "twitter"
 * module, in a RecyclerView inside a NestedScrollView. The whole answer is kept in tweets, and
 * shown is the leading part of it that the adapter exposes, grown one page at a time by
 * showNextPage whenever the adapter's loadMore is called. Each answer replaces both lists and
 * starts again from the first page. Each row carries its tweet's url as a tag, which the shared
 * click handler opens through MainActivity.
 */
package com.vellaZa.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.TwitterFeedAdapter;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.WrapContentLinearLayoutManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The event's tweets (186), as the "twitter" module data brings them (Twitter itself is never
 * called), a page at a time as the list's end is scrolled to. A tweet opens its link.
 */
public class TwitterFeed_Fragment extends Fragment implements VolleyInterface {

    /**
     * Number of tweets appended to the visible list per loadMore call.
     */
    private static final int PAGE = 10;
    /**
     * Every tweet of the last answer, in the server's order.
     */
    private final ArrayList<JSONObject> tweets = new ArrayList<>();
    /**
     * Always a prefix of tweets, since showNextPage only appends the next slice and the response
     * handler clears both lists together.
     */
    private final ArrayList<JSONObject> shown = new ArrayList<>();
    /**
     * Kept so the response handler can reach the no-data label after the view is built.
     */
    private View root;
    private TwitterFeedAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_twitter_feed, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rv_tweets);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(requireContext());
        list.setLayoutManager(layoutManager);
        // The adapter reads the fragment's shown list directly, so every change to shown must be
        // followed by a notify call.
        adapter = new TwitterFeedAdapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.activity_feed_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                JSONObject tweet = shown.get(position);
                ((TextView) holder.itemView.findViewById(R.id.txt_feed_name)).setText(tweet.optString("name"));
                ((TextView) holder.itemView.findViewById(R.id.txt_feed_text)).setText(tweet.optString("text"));
                ((TextView) holder.itemView.findViewById(R.id.txt_feed_counts)).setText(tweet.optString("time"));
                // The url rides on the row as its tag so the static click handler needs neither a
                // position nor the list.
                holder.itemView.setTag(tweet.optString("url"));
                holder.itemView.setOnClickListener(v -> onTweetClick(TwitterFeed_Fragment.this, v));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }

            @Override
            public void loadMore() {
                // TwitterFeedAdapter.onScrollChange, wired to the scroll view below, is what
                // triggers this.
                showNextPage();
            }
        };
        list.setAdapter(adapter);
        NestedScrollView scroll = view.findViewById(R.id.twitter_scroll);
        // The cast picks NestedScrollView's own listener type for the lambda rather than View's.
        scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                TwitterFeedAdapter.onScrollChange(adapter, layoutManager, scroll, scrollX, scrollY, oldScrollX, oldScrollY));
        // The feed is fetched every time the view is created; until the answer arrives the list is
        // empty.
        loadFeed();
    }

    private void loadFeed() {
        SessionManager sessionManager = new SessionManager(requireContext());
        // Request code 0 and this fragment as callback: the answer arrives in
        // getVolleyRequestResponse.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "twitter"), 0, false, this);
    }

    private void showNextPage() {
        int start = shown.size();
        // Example: with 23 tweets and 20 shown, start is 20 and min(30, 23) adds 3; once all are
        // shown the slice is empty and nothing changes on screen.
        shown.addAll(tweets.subList(start, Math.min(start + PAGE, tweets.size())));
        // Only the appended range is announced, so rows already on screen are not rebound.
        adapter.notifyItemRangeInserted(start, shown.size() - start);
    }

    /** The feed's end asks for the tweets again. */
    public static void onFeedLoadMore(TwitterFeed_Fragment fragment) {
        // Fetching again replaces the whole feed and resets the visible list to its first page.
        fragment.loadFeed();
    }

    /** Opens the link of the tweet whose row was tapped (the row's tag). */
    public static void onTweetClick(TwitterFeed_Fragment fragment, View view) {
        // Rows whose tweet had no url carry an empty tag, since optString gives "" for a missing
        // key, and a tap on them does nothing.
        if (view.getTag() != null && !view.getTag().toString().isEmpty()) {
            ((MainActivity) fragment.requireActivity()).openRedirectUrl(view.getTag().toString());
        }
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // An answer that arrives after the fragment left its activity is dropped, because its
        // views and context may be gone.
        if (!isAdded()) {
            return;
        }
        // Both lists are cleared before parsing, so a failed parse leaves an empty feed rather
        // than the old one.
        tweets.clear();
        shown.clear();
        try {
            JSONArray array = new JSONObject(response.output).getJSONObject("data").getJSONArray("feed");
            for (int i = 0; i < array.length(); i++) {
                tweets.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full refresh comes first while shown is empty, so the range insert in showNextPage
        // then starts at 0.
        adapter.notifyDataSetChanged();
        showNextPage();
        // The label follows tweets, so an answer without a "feed" array also shows it.
        root.findViewById(R.id.txt_nodata).setVisibility(tweets.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
