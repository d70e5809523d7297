package com.vellaZa.Fragment.PrivateMessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.vellaZa.Fragment.AttandeeFragments.GroupListingFragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;

import app.privatemessage.ui.PrivateMessageFragmentClickListener;

/**
 * My messages (CURRENT_FRAG 8): the conversations (PrivateMessageListing_Fragment), with a search by
 * name, unread and read filters, marking all read and a refresh, and the user's groups
 * (GroupListingFragment), shown first where the screen is opened with "isGroup" or the group form
 * asked for it (SessionManager's redirect to the groups tab). New message picks the attendees a
 * message goes to (GroupMessage_Fragment, 160); the group button opens the group form (125).
 */
public class Private_Message_Fragment extends Fragment {

    /** The inbox on the screen, which the list's taps reach (onListItemClick). */
    private static Private_Message_Fragment shownInbox;

    private PrivateMessageListing_Fragment listing;
    private EditText search;
    private int mode = PrivateMessageListing_Fragment.ALL;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_private_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shownInbox = this;
        ((MainActivity) requireActivity()).setDrawerState(false);
        search = view.findViewById(R.id.edt_search_messages);
        int[] buttons = {R.id.btn_new_message, R.id.btn_search_messages, R.id.btn_unread, R.id.btn_refresh_messages,
                R.id.btn_read, R.id.btn_clear_search, R.id.btn_mark_read, R.id.btn_new_group};
        for (int code = 0; code < buttons.length; code++) {
            view.findViewById(buttons[code]).setOnClickListener(new PrivateMessageFragmentClickListener(this, code));
        }

        SessionManager sessionManager = new SessionManager(requireContext());
        boolean groups = (getArguments() != null && getArguments().getBoolean("isGroup"))
                || sessionManager.getRedirectGroupTab().equals("1");
        sessionManager.setRedirectGroupTab("0");
        TabLayout tabs = view.findViewById(R.id.inbox_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.messages), !groups);
        tabs.addTab(tabs.newTab().setText(R.string.groups), groups);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(groups);
    }

    /** Shows the groups, or the conversations with their search and filter bar. */
    private void showTab(boolean groups) {
        getView().findViewById(R.id.inbox_actions).setVisibility(groups ? View.GONE : View.VISIBLE);
        Fragment child;
        if (groups) {
            listing = null;
            child = new GroupListingFragment();
        } else {
            listing = new PrivateMessageListing_Fragment();
            listing.setOnLoadMoreListener(() -> onMessagesLoadMore(this));
            child = listing;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.inbox_content, child).commit();
    }

    private void filter() {
        if (listing != null && listing.getView() != null) {
            listing.filter(search.getText().toString(), mode);
        }
    }

    /** Opens the picker of the attendees a new message goes to (160). */
    static void openNewMessage(MainActivity activity) {
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 160;
        activity.loadFragment(new Bundle());
    }

    public static void onNewMessageClick(Private_Message_Fragment fragment, View view) {
        openNewMessage((MainActivity) fragment.requireActivity());
    }

    public static void onSearchClick(Private_Message_Fragment fragment, View view) {
        fragment.filter();
    }

    /** Shows only the conversations with unread messages, or all again. */
    public static void onFilterClick(Private_Message_Fragment fragment, View view) {
        fragment.mode = fragment.mode == PrivateMessageListing_Fragment.UNREAD ? PrivateMessageListing_Fragment.ALL
                : PrivateMessageListing_Fragment.UNREAD;
        fragment.filter();
    }

    public static void onRefreshClick(Private_Message_Fragment fragment, View view) {
        if (fragment.listing != null) {
            PrivateMessageListing_Fragment.refreshListing(fragment.listing);
        }
    }

    /** Shows only the conversations read already, or all again. */
    public static void onArchiveClick(Private_Message_Fragment fragment, View view) {
        fragment.mode = fragment.mode == PrivateMessageListing_Fragment.READ ? PrivateMessageListing_Fragment.ALL
                : PrivateMessageListing_Fragment.READ;
        fragment.filter();
    }

    /** Clears the search and the filters. */
    public static void onDeleteClick(Private_Message_Fragment fragment, View view) {
        fragment.search.setText("");
        fragment.mode = PrivateMessageListing_Fragment.ALL;
        fragment.filter();
    }

    public static void onMarkReadClick(Private_Message_Fragment fragment, View view) {
        if (fragment.listing != null) {
            fragment.listing.markAllRead();
        }
    }

    /** Opens the form of a new group (125), which comes back to the groups. */
    public static void onComposeClick(Private_Message_Fragment fragment, View view) {
        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
        GlobalData.CURRENT_FRAG = 125;
        ((MainActivity) fragment.requireActivity()).loadFragment(new Bundle());
    }

    /** A tap on a row of the shown inbox's conversations. */
    public static void onListItemClick(View view, int position) {
        if (shownInbox != null && shownInbox.listing != null) {
            PrivateMessageListing_Fragment.handleItemClick(shownInbox.listing, view, position);
        }
    }

    public static void onMessagesLoadMore(Private_Message_Fragment fragment) {
        if (fragment.listing != null) {
            fragment.listing.loadMore();
        }
    }
}
