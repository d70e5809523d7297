/*
 * Asks the server once for the fundraising module data, turns its items array into SilentAuction
 * beans held in items, and puts only the first PAGE of them into shown, the list handed to the
 * adapter. When the adapter reports the list's end, showNextPage copies the next PAGE entries from
 * items into shown behind a footer row. shown is always a prefix of items, and both are emptied
 * and refilled on each response, with a new adapter built for the refilled list.
 */
package com.vellaZa.Fragment.FundraisingModule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Adapter.SilentAuctionAdapter;
import com.vellaZa.Bean.Fundraising.SilentAuction;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The fundraising home screen (187): the silent auction's items, from the "fundraising" module
 * data, a page at a time: the list asks for the next as its end comes near.
 */
public class Fundrising_Home_Fragment extends Fragment implements VolleyInterface {

    /**
     * Page size. With 12 items the list first holds 5, then 10 after one load, then 12 after a
     * second; a third load returns early.
     */
    private static final int PAGE = 5;
    private final ArrayList<SilentAuction> items = new ArrayList<>();
    private final ArrayList<SilentAuction> shown = new ArrayList<>();
    private RecyclerView list;
    private SilentAuctionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fundraising_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.rv_silent_auction);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        SessionManager sessionManager = new SessionManager(requireContext());
        // The reply is delivered to getVolleyRequestResponse, because this fragment is passed as
        // the listener.
        new VolleyRequest(getActivity(), VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "fundraising"), 0, true, this);
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        // The reply can arrive after the fragment has left its activity, and requireContext below
        // would then throw IllegalStateException.
        if (!isAdded()) {
            return;
        }
        try {
            // If data or items is missing, getJSONObject or getJSONArray throws, the catch logs
            // the error, and the list gets no adapter.
            JSONObject data = new JSONObject(response.output).getJSONObject("data");
            JSONArray array = data.getJSONArray("items");
            items.clear();
            shown.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(new SilentAuction(item.optString("name"), item.optString("desc"), item.optString("img"),
                        item.optString("price"), item.optString("max_bid"), item.optString("tag")));
            }
            // min keeps subList in range when fewer than PAGE items arrive. With an empty array,
            // shown stays empty.
            shown.addAll(items.subList(0, Math.min(PAGE, items.size())));
            // optString gives an empty currency string when the key is missing.
            adapter = new SilentAuctionAdapter(shown, list, requireContext(), (LinearLayoutManager) list.getLayoutManager(), data.optString("currency"));
            adapter.setOnLoadMoreListener(this::showNextPage);
            list.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the next items after a loading row; with none left, the list stays as it is. */
    private void showNextPage() {
        // Nothing is left to show, so the method returns before adding a footer and no loading row
        // appears.
        if (shown.size() >= items.size()) {
            return;
        }
        adapter.addFooter();
        // The page is added later, from the view's message queue, instead of inside the listener
        // call that added the footer.
        list.post(() -> {
            adapter.removeFooter();
            // start is read after the footer is removed. With 5 shown and 12 items, entries 5 to 9
            // are copied and that range of 5 is notified.
            int start = shown.size();
            shown.addAll(items.subList(start, Math.min(start + PAGE, items.size())));
            adapter.notifyItemRangeInserted(start, shown.size() - start);
            adapter.setLoaded();
        });
    }
}
