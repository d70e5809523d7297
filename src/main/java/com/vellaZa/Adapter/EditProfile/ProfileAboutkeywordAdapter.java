/*
 * Lists the keywords of one parent row as checkboxes. Each toggle is written back into the shared
 * keyword data and posted as an EditProfileKeywordUpdateData event on the default EventBus. The
 * hosting activity decides whether new checks are allowed. When it refuses, a tap can only
 * uncheck, and checking shows the activity's limit message.
 */
package com.vellaZa.Adapter.EditProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.Attendee.AttendeeFilterList;
import com.vellaZa.Bean.Attendee.AttendeeKeywordData;
import com.vellaZa.Bean.editProfileAbout.EditProfileKeywordUpdateData;
import com.vellaZa.Fragment.EditProfileModule.ProfileEditAboutYou_activity;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.mapbox.maps.ViewHelpers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProfileAboutkeywordAdapter extends RecyclerView.Adapter<ProfileAboutkeywordAdapter.ViewHolder> {
    public final SessionManager sessionManager;
    public final List<AttendeeFilterList.Data> items;
    /**
     * This is the parent row's index in items, not a keyword index. The onBindViewHolder parameter
     * with the same name indexes keywords inside that row.
     */
    public final int position;
    public final ProfileEditAboutYou_activity activity;

    public ProfileAboutkeywordAdapter(Context context, SessionManager sessionManager, List<AttendeeFilterList.Data> items,
                                      int position, boolean showAll, ProfileEditAboutYou_activity profileEditAboutYou_activity) {
        this.items = items;
        this.sessionManager = sessionManager;
        this.position = position;
        this.activity = profileEditAboutYou_activity;
    }

    @NonNull
    @Override
    public ProfileAboutkeywordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewHelpers.inflate(parent, R.layout.profile_about_you_keyword_adapter, parent, false);

        return new ProfileAboutkeywordAdapter.ViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull ProfileAboutkeywordAdapter.ViewHolder holder, int position) {
        // this.position selects the parent row; the position parameter selects a keyword inside
        // it.
        AttendeeFilterList.Data data = items.get(this.position);

        holder.nameText.setText(data.getKeywordData().get(position).getKeyword());
        // Binding a keyword that is already checked posts a selected-true event each time it
        // binds, including on scroll-back and rebinds, not only on taps.
        if (data.getKeywordData().get(position).isCheck()) {
            data.getKeywordData().get(position).setCheck(true);
            holder.checkBox.setChecked(true);
            EventBus.getDefault().post(new EditProfileKeywordUpdateData(data.getColumnName(),
                    data.getKeywordData().get(position).getKeyword(), data.getId(), data.getK(), true, true));
        } else {
            data.getKeywordData().get(position).setCheck(false);
            holder.checkBox.setChecked(false);
        }
        GlobalData.customeCheckboxColorChangeAttendeeFilter(holder.checkBox, sessionManager);
        // The click reads the stored check flag, not the checkbox state, to decide the direction.
        // Each branch updates the view, the data and the event together.
        holder.checkBox.setOnClickListener(view -> {
            // When isCheckedLeft() returns true, taps toggle both ways. Otherwise only unchecking
            // goes through.
            if (activity.isCheckedLeft()) {
                // switchCountEditorNot(true) is called on every tap before either branch runs,
                // including a refused check.
                activity.switchCountEditorNot(true);
                if (data.getKeywordData().get(position).isCheck() == true) {
                    holder.checkBox.setChecked(false);
                    data.getKeywordData().get(position).setCheck(false);
                    // The fifth event argument carries the new checked state, false here. The
                    // sixth is true in every event this adapter posts.
                    EventBus.getDefault().post(new EditProfileKeywordUpdateData(data.getColumnName(),
                            data.getKeywordData().get(position).getKeyword(), data.getId(), data.getK(), false, true));
                } else {
                    holder.checkBox.setChecked(true);
                    data.getKeywordData().get(position).setCheck(true);
                    EventBus.getDefault().post(new EditProfileKeywordUpdateData(data.getColumnName(),
                            data.getKeywordData().get(position).getKeyword(), data.getId(), data.getK(), true, true));
                }
            } else {
                activity.switchCountEditorNot(true);
                if (data.getKeywordData().get(position).isCheck() == true) {
                    holder.checkBox.setChecked(false);
                    data.getKeywordData().get(position).setCheck(false);
                    EventBus.getDefault().post(new EditProfileKeywordUpdateData(data.getColumnName(),
                            data.getKeywordData().get(position).getKeyword(), data.getId(), data.getK(), false, true));
                } else {
                    // The CheckBox has already toggled itself on the click, so this reverts it to
                    // unchecked. The stored flag stays false and no event is posted.
                    holder.checkBox.setChecked(false);
                    activity.setLimitExceedMessage();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count is the keyword count of the parent row, read live from the shared list on
        // each call.
        return this.items.get(this.position).getKeywordData().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final BoldTextView nameText;
        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtName);
            checkBox = itemView.findViewById(R.id.ivCheck);
        }
    }
}
