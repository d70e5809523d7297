/*
 * Keeps every loaded conversation in conversations and the filtered subset in shown, which the
 * adapter draws and taps index. Pages are requested with the page number as the request code, so
 * getVolleyRequestResponse can tell a page answer from a read receipt (code 0). Page 1 replaces
 * the list, later pages append to it, and each answer reapplies the stored name and mode through
 * filter. Scrolling down to the last shown row calls the load-more listener that the inbox sets;
 * loadMore then asks for the next page unless one is pending or the last is loaded. markAllRead
 * sends one receipt per unread shown row and reloads from page 1 once all have answered.
 */
package com.vellaZa.Fragment.PrivateMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellaZa.Adapter.RecyclerItemClickListener;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.OnLoadMoreListener;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.privatemessage.ui.PrivateMessageListingListener;

/**
 * The user's conversations, the messages tab of Private_Message_Fragment: the people and groups
 * with their messages and unread counts (getPrivateUnreadAllMessageList), page by page as the list
 * is scrolled. A tap opens the chat (67); pulling the list down loads it again. The inbox narrows
 * the rows by a name and by read state (filter).
 */
public class PrivateMessageListing_Fragment extends Fragment implements VolleyInterface {

    /** Rows shown: all, those with unread messages, those read. */
    static final int ALL = 0, UNREAD = 1, READ = 2;

    /**
     * Every row loaded so far, with the pages in order; it is cleared only when page 1 answers.
     */
    private final List<JSONObject> conversations = new ArrayList<>();
    /**
     * The rows of conversations that pass the current filter; this is what the adapter counts and
     * binds and what handleItemClick indexes.
     */
    final List<JSONObject> shown = new ArrayList<>();
    /**
     * Kept trimmed and in lower case; the empty default matches every row, since every text
     * contains it.
     */
    private String name = "";
    private int mode = ALL;
    /**
     * page is the last page answered and totalPages is the server's total_page; pendingReads
     * counts the read receipts not yet answered.
     */
    private int page = 1, totalPages = 1, pendingReads;
    /**
     * True from a page request until its answer, so loadMore sends no second request while one is
     * on its way.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private SessionManager sessionManager;
    private RecyclerView list;
    private SwipeRefreshLayout refresh;
    private TextView noMessages;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_message_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = new SessionManager(requireContext());
        list = view.findViewById(R.id.rv_messages);
        refresh = view.findViewById(R.id.swipe_refresh_messages);
        noMessages = view.findViewById(R.id.txt_no_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(new ConversationAdapter());
        PrivateMessageListingListener listener = new PrivateMessageListingListener(this);
        list.addOnItemTouchListener(new RecyclerItemClickListener(requireContext(), listener));
        refresh.setOnRefreshListener(listener);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling down with the last shown row in view: with 20 rows
                // shown, at index 19. It counts shown rows, so a narrow filter reaches the end
                // sooner and loads more pages.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == shown.size() - 1 && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        load(1);
    }

    /** Who asks for the next page when the list's end is scrolled into view. */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Asks for a page of the conversations; the request's code is the page (0 marks a read receipt). */
    private void load(int page) {
        loading = true;
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getPrivateUnreadAllMessageList,
                Param.getAllMessageList(sessionManager.getEventId(), sessionManager.getUserId(), page, sessionManager.getToken()),
                page, false, this);
    }

    /** Asks for the next page, unless one is on its way or this was the last. */
    public void loadMore() {
        // With page 2 of 3 it asks for page 3; at page 3 of 3 it does nothing.
        if (!loading && page < totalPages) {
            load(page + 1);
        }
    }

    /** Shows the rows whose name holds name (any case), in the given mode. */
    void filter(String name, int mode) {
        // The filter is stored so that later page answers reapply it.
        this.name = name.trim().toLowerCase();
        this.mode = mode;
        shown.clear();
        for (JSONObject row : conversations) {
            // A missing unread_count reads as 0, so such rows count as read.
            boolean unread = row.optInt("unread_count") > 0;
            // Under UNREAD the test keeps rows with unread true, under READ rows with unread
            // false, and ALL skips the test: a row with 2 unread is kept under UNREAD and dropped
            // under READ.
            if (title(row).toLowerCase().contains(this.name) && (mode == ALL || (mode == UNREAD) == unread)) {
                shown.add(row);
            }
        }
        list.getAdapter().notifyDataSetChanged();
        // The empty notice also shows when rows are loaded but none pass the filter.
        noMessages.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Marks the shown conversations with unread messages read, then loads the list again. */
    void markAllRead() {
        // Only rows shown by the current filter are marked, and read rows send nothing; with no
        // unread rows there is no request and so no reload.
        for (JSONObject row : new ArrayList<>(shown)) {
            if (row.optInt("unread_count") == 0) {
                continue;
            }
            // Counted before each send; every receipt answers with code 0 and lowers the count in
            // getVolleyRequestResponse.
            pendingReads++;
            // A group is marked by its group id and a person by the sender's id, each on its own
            // endpoint.
            if ("1".equals(row.optString("is_group"))) {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getMessageGroupReadByChat,
                        Param.getAllGroupMessageRead(sessionManager.getEventId(), sessionManager.getUserId(), row.optString("group_id")),
                        0, false, this);
            } else {
                new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getMessageReadByChat,
                        Param.getAllMessageRead(sessionManager.getUserId(), "", sessionManager.getEventId(), row.optString("sender_id")),
                        0, false, this);
            }
        }
    }

    /** Opens the chat of the tapped row: a group's (isGroupData, groupId) or a person's. */
    public static void handleItemClick(PrivateMessageListing_Fragment fragment, View view, int position) {
        // Rejects positions outside shown, such as -1.
        if (position < 0 || position >= fragment.shown.size()) {
            return;
        }
        JSONObject row = fragment.shown.get(position);
        boolean group = "1".equals(row.optString("is_group"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroupData", group);
        if (group) {
            bundle.putString("groupId", row.optString("group_id"));
        }
        // Stores the group id or the sender id in a static SessionManager field before the screen
        // changes; for a group the id is also in the bundle.
        SessionManager.private_senderId = row.optString(group ? "group_id" : "sender_id");
        // Pushes the screen being left before CURRENT_FRAG is overwritten with the chat's id.
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 67;
        ((MainActivity) fragment.requireActivity()).loadFragment(bundle);
    }

    /** Loads the conversations again from the first page. */
    public static void refreshListing(PrivateMessageListing_Fragment fragment) {
        // Page 1 clears conversations when it answers, so this replaces the list rather than
        // appending to it.
        fragment.load(1);
    }

    /** Opens the picker of the attendees a new message goes to. */
    public static void onNewMessageClick(PrivateMessageListing_Fragment fragment, View view) {
        Private_Message_Fragment.openNewMessage((MainActivity) fragment.requireActivity());
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // Receipts return before loading is touched, so a pending page request stays marked; the
        // last receipt to answer reloads page 1.
        if (response.type == 0) {
            if (--pendingReads == 0) {
                load(1);
            }
            return;
        }
        loading = false;
        // loading is cleared first, so a page answer that arrives after the view is gone still
        // lets later pages load.
        if (getView() == null) {
            return;
        }
        refresh.setRefreshing(false);
        try {
            JSONObject answer = new JSONObject(response.output);
            // After a failed answer, page and totalPages keep their values, so the same next page
            // can be asked for again.
            if (!answer.optString("success").equalsIgnoreCase("true")) {
                return;
            }
            // The request code is the page number: the answer to request 3 sets page to 3.
            page = response.type;
            // Without total_page the total is 1, and loadMore stops.
            totalPages = answer.optInt("total_page", 1);
            if (page == 1) {
                conversations.clear();
            }
            JSONArray messages = answer.getJSONObject("data").getJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                conversations.add(messages.getJSONObject(i));
            }
            // Reapplies the stored name and mode so that new rows are filtered like the old ones.
            filter(name, mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A person's name, or a group's. */
    private static String title(JSONObject row) {
        // A person's first and last names are joined with a space and trimmed, so a missing last
        // name leaves no trailing space.
        return "1".equals(row.optString("is_group")) ? row.optString("group_name")
                : (row.optString("Sendername") + " " + row.optString("Lastname")).trim();
    }

    /**
     * Draws shown, not conversations, so its positions match the rows filter kept.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JSONObject row = shown.get(position);
            String unread = row.optString("unread_count", "0");
            // For a person, the title and the company are joined with " at " only when both are
            // present; if one is empty, the other shows alone.
            String line = "1".equals(row.optString("is_group")) ? row.optString("description")
                    : row.optString("Title") + (row.optString("Title").isEmpty() || row.optString("Company_name").isEmpty() ? "" : " at ")
                    + row.optString("Company_name");
            ((TextView) holder.itemView.findViewById(R.id.user_name)).setText(title(row));
            ((TextView) holder.itemView.findViewById(R.id.user_desc)).setText(line);
            TextView count = holder.itemView.findViewById(R.id.txt_count);
            count.setText(unread);
            // The count is compared as text, so only "0" hides it; INVISIBLE keeps its space in
            // the layout.
            count.setVisibility("0".equals(unread) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
