/*
 * Shows and edits the keywords a user picks under each column of the "about_you" module data.
 * onCreate asks the server for that data, and the response fills columns, the event's limit and
 * the chosen map. A choice stored in the session takes precedence over the server's "selected"
 * object. The editor adapter posts EditProfileKeywordUpdateData events, which onKeywordUpdate
 * applies to chosen, and it calls back isCheckedLeft, switchCountEditorNot and
 * setLimitExceedMessage. showChosen redraws the chips and the count from chosen each time, and
 * Save writes chosen to the session as JSON.
 */
package com.vellaZa.Fragment.EditProfileModule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vellaZa.Adapter.EditProfile.ProfileAboutYouAdapter;
import com.vellaZa.Adapter.EditProfileAboutYouAdapter;
import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.Bean.Attendee.AttendeeKeywordData;
import com.vellaZa.Bean.editProfileAbout.EditProfileKeywordUpdateData;
import com.vellaZa.R;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.Param;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.Util.ToastC;
import com.vellaZa.Volly.VolleyInterface;
import com.vellaZa.Volly.VolleyRequest;
import com.vellaZa.Volly.VolleyRequestResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's "about you" (the menu's Profile): the keywords the user chose in each column of the
 * "about_you" module data, and their editor, which lets no more keywords be ticked than the
 * event's limit. The choice is kept in the session (no endpoint stores it).
 */
public class ProfileEditAboutYou_activity extends AppCompatActivity implements VolleyInterface {

    private SessionManager sessionManager;
    /**
     * The columns as parsed from the response, with each keyword's check flag set from the
     * starting choice. Every editor adapter receives this same list.
     */
    private final List<AttendeeFilterList.Data> columns = new ArrayList<>();
    /** The ticked keywords, by column id. */
    private final Map<String, Set<String>> chosen = new LinkedHashMap<>();
    /**
     * Zero until the response arrives, so isCheckedLeft returns false for every tick before then
     * (0 < 0).
     */
    private int limit;
    private RecyclerView aboutList, editList;
    private TextView countText, limitText;
    private View saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_about_you);
        sessionManager = new SessionManager(this);
        aboutList = findViewById(R.id.rv_about_you);
        editList = findViewById(R.id.rv_edit_about);
        countText = findViewById(R.id.txt_count);
        limitText = findViewById(R.id.txt_limit);
        saveButton = findViewById(R.id.btn_save);
        aboutList.setLayoutManager(new LinearLayoutManager(this));
        editList.setLayoutManager(new LinearLayoutManager(this));
        // A new editor adapter is built on each tap, over the shared columns list.
        findViewById(R.id.btn_edit).setOnClickListener(v -> {
            editList.setAdapter(new ProfileAboutYouAdapter(this, sessionManager, columns, true, this));
            editList.setVisibility(View.VISIBLE);
        });
        saveButton.setOnClickListener(v -> {
            // The map of column id to keyword set is serialized whole, for example
            // {"c1":["a","b"]}. This is the same shape the response handler reads back through
            // optJSONArray.
            sessionManager.setAboutYouKeywords(new Gson().toJson(chosen));
            ToastC.show(this, getString(R.string.social_about_you_saved));
            // Hiding the button marks the choice as saved until the editor calls
            // switchCountEditorNot(true) again.
            saveButton.setVisibility(View.GONE);
        });
        new VolleyRequest(this, VolleyRequest.Method.POST, MyUrls.getUpdatedModuleData,
                Param.getUpdatedModuleData(sessionManager.getEventId(), sessionManager.getUserId(), "about_you"), 0, true, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keyword updates are received only while the activity is started. Ticks posted while it
        // is stopped never reach chosen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void getVolleyRequestResponse(VolleyRequestResponse response) {
        try {
            JSONObject data = new JSONObject(response.output).getJSONObject("data");
            limit = data.getInt("limit");
            // The columns array is wrapped as {"data": [...]} so that Gson can read it into
            // AttendeeFilterList, whose list sits under data.
            AttendeeFilterList list = new Gson().fromJson(new JSONObject().put("data", data.getJSONArray("columns")).toString(), AttendeeFilterList.class);
            columns.addAll(list.getData());
            JSONObject stored = new JSONObject(sessionManager.getAboutYouKeywords());
            // A non-empty stored choice wins. Otherwise the server's "selected" object, keyed by
            // column id, gives the starting ticks.
            JSONObject selected = stored.length() > 0 ? stored : data.getJSONObject("selected");
            for (AttendeeFilterList.Data column : columns) {
                JSONArray keywords = selected.optJSONArray(column.getId());
                Set<String> ticked = new LinkedHashSet<>();
                // A column missing from the selection starts with an empty set but still gets an
                // entry in chosen, so later updates for it are accepted.
                for (int i = 0; keywords != null && i < keywords.length(); i++) {
                    ticked.add(keywords.getString(i));
                }
                for (AttendeeKeywordData keyword : column.getKeywordData()) {
                    keyword.setCheck(ticked.contains(keyword.getKeyword()));
                }
                chosen.put(column.getId(), ticked);
            }
        } catch (Exception e) {
            // A failure partway through keeps the columns already read. showChosen still runs, so
            // the chips and count reflect those columns.
            e.printStackTrace();
        }
        showChosen();
    }

    /**
     * Totals the ticks across every column. For example, two in one column and one in another give
     * 3.
     */
    private int chosenCount() {
        int count = 0;
        for (Set<String> keywords : chosen.values()) {
            count += keywords.size();
        }
        return count;
    }

    /** The chosen keywords, as chips under their column. */
    private void showChosen() {
        List<AttendeeFilterList.Data> shown = new ArrayList<>();
        for (AttendeeFilterList.Data column : columns) {
            Set<String> keywords = chosen.get(column.getId());
            // Columns with nothing ticked are left out of the chip list.
            if (keywords != null && !keywords.isEmpty()) {
                AttendeeFilterList.Data row = new AttendeeFilterList.Data();
                row.setColumnName(column.getColumnName());
                row.setKeywords(new ArrayList<>(keywords));
                shown.add(row);
            }
        }
        aboutList.setAdapter(new EditProfileAboutYouAdapter(shown, this));
        // The format string receives the chosen count and the limit as its two arguments.
        countText.setText(getString(R.string.social_keywords_chosen, chosenCount(), limit));
    }

    /** A keyword was ticked or unticked in the editor. */
    @Subscribe
    public void onKeywordUpdate(EditProfileKeywordUpdateData update) {
        // Updates for a column id that the response didn't list are ignored.
        Set<String> keywords = chosen.get(update.getId());
        if (keywords == null) {
            return;
        }
        // Set.add and Set.remove report whether the set changed. A repeated tick, or an untick of
        // an absent keyword, therefore redraws nothing.
        boolean changed = update.isChecked() ? keywords.add(update.getKeyword()) : keywords.remove(update.getKeyword());
        if (changed) {
            // Any real change clears an earlier limit warning before the redraw.
            limitText.setVisibility(View.GONE);
            showChosen();
        }
    }

    /** Whether another keyword may be ticked. */
    public boolean isCheckedLeft() {
        // With a limit of 5 and 5 ticks this returns false, so the editor can refuse a sixth.
        return chosenCount() < limit;
    }

    /** The editor was touched: the choice can be saved. */
    public void switchCountEditorNot(boolean edited) {
        saveButton.setVisibility(edited ? View.VISIBLE : View.GONE);
    }

    /** Tells the user that no more keywords can be ticked. */
    public void setLimitExceedMessage() {
        limitText.setText(getString(R.string.social_keyword_limit, limit));
        limitText.setVisibility(View.VISIBLE);
    }
}
