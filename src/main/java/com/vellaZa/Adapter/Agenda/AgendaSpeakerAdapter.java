/*
 * Binds agenda speaker records to RecyclerView rows, each showing the name on two lines, a
 * category label and an avatar. The row layout is inflated once per holder, and ViewHolder caches
 * the views it writes to. onBindViewHolder reads the record at the given position from the
 * speakers list. It then passes the logo, the names and the session-wide default-avatar settings
 * to GlobalData.setCheckAvtarImage, which fills the image view and the profile-name text. The list
 * is kept by reference, so after the caller changes it the adapter must be notified.
 */
package com.vellaZa.Adapter.Agenda;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class AgendaSpeakerAdapter extends RecyclerView.Adapter<AgendaSpeakerAdapter.ViewHolder> {
    public final ArrayList<Agenda_SpeakerList> speakers;
    public final Context context;
    public final Boolean showAvatar;
    /**
     * Built once from the constructor's context and handed to the avatar helper on every bind, so
     * rows do not create their own session objects.
     */
    public final SessionManager sessionManager;

    public AgendaSpeakerAdapter(ArrayList<Agenda_SpeakerList> speakers, Context context, Boolean showAvatar) {
        this.speakers = speakers;
        this.context = context;
        this.showAvatar = showAvatar;
        sessionManager = new SessionManager(context);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView speakerImage;
        public final BoldTextView name;
        public final TextView category;
        public final BoldTextView profileName;

        /**
         * Views are looked up once here, so recycling a holder does not repeat findViewById on
         * each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            speakerImage = itemView.findViewById(R.id.speaker_image);
            name = itemView.findViewById(R.id.name);
            LinearLayout layout_speker_profile = itemView.findViewById(R.id.layout_speker_profile);
            category = itemView.findViewById(R.id.txt_category);
            profileName = itemView.findViewById(R.id.txt_profileName);
            LinearLayout app_back = itemView.findViewById(R.id.app_back);
        }
    }

    @NonNull
    @Override
    public AgendaSpeakerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_agenda_speaker, parent, false);
        return new AgendaSpeakerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AgendaSpeakerAdapter.ViewHolder holder, final int position) {
        Agenda_SpeakerList data = speakers.get(position);
        String image_Url = MyUrls.REDIRECT_URI;
        String logo = data.getLogo();
        boolean showDefaultAvatar = showAvatar;
        // The newline puts the last name under the first, so "Ann" and "Lee" show as two lines; a
        // null part would print as the text "null" through string concatenation.
        holder.name.setText(data.getFirst_name() +
                "\n" + data.getLast_name());
        holder.category.setText(data.getSpeakerCategory());
        GradientDrawable shape = new GradientDrawable();
        // The helper gets the speaker's logo and both names, so it has what it needs for either
        // the logo or a fallback; the last two arguments, false and "attendee", are the same for
        // every row.
        GlobalData.setCheckAvtarImage(context, sessionManager, logo, SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(), SessionManager.getDefault_avatar_anonymous(), data.getFirst_name(), data.getLast_name(), holder.speakerImage, holder.profileName, false, "attendee");
    }

    /**
     * Reads straight from the backing list, so a position maps to the same record that
     * onBindViewHolder shows, and an out-of-range position throws IndexOutOfBoundsException.
     */
    public Agenda_SpeakerList getItem(int position) {
        return speakers.get(position);
    }

    @Override
    public int getItemCount() {
        // The row count always equals the list size, so an empty list shows no rows.
        return speakers.size();
    }
}
