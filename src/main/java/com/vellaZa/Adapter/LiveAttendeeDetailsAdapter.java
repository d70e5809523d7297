/*
 * Shows the attendees of a live stream as rows with a name and an avatar, and opens an attendee's
 * details when a row is tapped. The attendee list is held in a static field, so every instance
 * shares the list last passed to a constructor, and updatelist replaces its contents in place. A
 * tap stores the attendee's id in SessionManager, pushes the current fragment id onto GlobalData's
 * stack and asks LiveStreamActivity to load the new fragment.
 */
package com.vellaZa.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Activity.LiveStreamActivity;
import com.vellaZa.Bean.LiveattenddeDetailsModel;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

public class LiveAttendeeDetailsAdapter extends RecyclerView.Adapter<LiveAttendeeDetailsAdapter.MyViewHolder> {
    public final Context context;
    public final SessionManager sessionManager;
    /**
     * Static, so it points at the list of the most recently built adapter; getItemCount and
     * onBindViewHolder read this shared reference, not a per-instance copy.
     */
    public static ArrayList<LiveattenddeDetailsModel> attenddelist;

    public LiveAttendeeDetailsAdapter(Context mContext, ArrayList<LiveattenddeDetailsModel> moviesList) {
        this.context = mContext;
        // Keeps the caller's list object itself, so changes the caller later makes to it appear
        // here once a notify call redraws the rows.
        attenddelist = moviesList;
        sessionManager = new SessionManager(context);
    }

    @NonNull
    @Override
    public LiveAttendeeDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liveattenddedetailslayout, parent, false);
        return new LiveAttendeeDetailsAdapter.MyViewHolder(view);
    }

    public void updatelist(ArrayList<LiveattenddeDetailsModel> updatedList) {
        // Clears and refills the shared list rather than swapping the reference, then redraws
        // every row because no finer change notice is sent.
        attenddelist.clear();
        attenddelist.addAll(updatedList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.nameText.setText(attenddelist.get(position).getName());

        // An empty image path sends the row to GlobalData's avatar helper, which also gets the
        // row's name text view and an initial; any other path is loaded as a picture.
        if (attenddelist.get(position).getImagepath().equals("")) {
            // The initial is the first letter of the name's last word, upper-cased: "ana de lima"
            // gives "lima" and so "L"; a name with no space has lastIndexOf -1, so the whole name
            // is used.
            GlobalData.setCheckAvtarImage(context,
                    sessionManager,
                    attenddelist.get(position).getImagepath(),
                    SessionManager.getEnable_default_avatar_mobile(),
                    SessionManager.getDefault_avatar_path(),
                    SessionManager.getDefault_avatar_anonymous(),
                    attenddelist.get(position).getName(),
                    String.valueOf(attenddelist.get(position).getName().substring(attenddelist.get(position).getName().lastIndexOf(" ") + 1).toUpperCase(Locale.ROOT).charAt(0)),
                    holder.avatarImage,
                    holder.profileNameText,
                    false,
                    "attendee");
        } else {
            // A real picture shows the image view and hides the initial text, since a recycled row
            // may arrive in the other state.
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.profileNameText.setVisibility(View.GONE);
            // The URL is MyUrls.imge_user with the stored path appended; Glide scales the picture
            // to 200 by 200 and centre-crops it.
            Glide.with(context)
                    .load(MyUrls.imge_user + attenddelist.get(position).getImagepath())
                    .override(200, 200)
                    .centerCrop()
                    .into(holder.avatarImage);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's data is read when it is clicked; the Runnable runs 300 ms after the tap.
                final int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                final LiveattenddeDetailsModel clickedItem = attenddelist.get(clickedPosition);
                final Handler handler = new Handler();

                // The Runnable casts the context to LiveStreamActivity, so this adapter must be
                // built with that activity as its context or the delayed call throws
                // ClassCastException.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The id is handed over through a static SessionManager field rather than
                        // a fragment argument.
                        SessionManager.AttenDeeId = clickedItem.getUserid();
                        // The current fragment id is pushed before CURRENT_FRAG is overwritten, so
                        // the stack keeps the screen being left.
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                        // 22 opens the attendee details fragment
                        GlobalData.CURRENT_FRAG = 22;
                        ((LiveStreamActivity) context).loadFragment();
                    }
                }, 300);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attenddelist.size();
    }

    /**
     * Looks up the row's views once, so binding only sets text, visibility and the click listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText, profileNameText;
        public final ImageView avatarImage;
        public final RelativeLayout itemLayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.attende_profile);
            nameText = itemView.findViewById(R.id.attendde_name);
            profileNameText = itemView.findViewById(R.id.txt_profileName);
            new SessionManager(itemView.getContext());
            itemLayout = itemView.findViewById(R.id.layout_relative);
        }


    }


}
