/*
 * Shows invited attendees as RecyclerView rows with a name, a title and company line, and either a
 * remote avatar loaded with Glide or a coloured circle holding one initial. Tapping a row stores
 * the attendee id in a static SessionManager field, pushes the current fragment id onto
 * GlobalData.Fragment_Stack, sets a new current id and asks the hosting MainActivity to load it,
 * so the context must be a MainActivity. The badge colours come from SessionManager and depend on
 * the fundraising status. Any exception while binding is caught and printed, leaving that row
 * partly bound.
 */
package com.vellaZa.Adapter.RequestMetting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Bean.RequestMeeting.RequestMeetingNewList;
import com.vellaZa.Fragment.RequestMeetingModule.RequestMeetingAttendeeAcceptedListFragment;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.RoundedImageConverter;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;

public class Adapter_RequestMettingAttendeeAcceptedList extends RecyclerView.Adapter<Adapter_RequestMettingAttendeeAcceptedList.ViewHolder> {

    /**
     * Held by reference and read directly by onBindViewHolder and getItemCount, so when the caller
     * changes the list the adapter must be notified.
     */
    public final ArrayList<RequestMeetingNewList.Invited> items;
    public final Context context;
    public final SessionManager sessionManager;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView titleView;
        public final TextView profileNameView;
        public final ImageView imageView;
        public final RelativeLayout layoutRelative;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.txt_user_name);
            titleView = view.findViewById(R.id.txt_user_title);
            profileNameView = view.findViewById(R.id.txt_profileName);
            ImageView squareImageView = view.findViewById(R.id.user_sqrimage);
            imageView = view.findViewById(R.id.user_image);
            FrameLayout imgFrame = view.findViewById(R.id.img_frame);
            layoutRelative = view.findViewById(R.id.layout_relative);
        }
    }

    public Adapter_RequestMettingAttendeeAcceptedList(ArrayList<RequestMeetingNewList.Invited> items, Context context, RequestMeetingAttendeeAcceptedListFragment fragment) {
        this.items = items;
        this.context = context;
        // Created once per adapter and read on every bind for the fundraising status and the badge
        // colours.
        sessionManager = new SessionManager(context);

        if (GlobalData.checkForUIDVersion()) {
            sessionManager.getUidCommonKey();
        }
    }


    public Adapter_RequestMettingAttendeeAcceptedList.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Adapter_RequestMettingAttendeeAcceptedList.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_requestmeeting_attendee_accepted, viewGroup, false));
    }

    public void onBindViewHolder(Adapter_RequestMettingAttendeeAcceptedList.ViewHolder holder, final int position) {
        try {
            final RequestMeetingNewList.Invited invitee = items.get(position);
            holder.nameView.setText(invitee.getFirstname() + " " + invitee.getLastname());

            // The listener is set again on every bind and captures this row's invitee, so a
            // recycled view never keeps an earlier row's id.
            holder.layoutRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The current id is pushed before CURRENT_FRAG is overwritten with 118, which
                    // keeps the previous value on the stack; loadFragment is called only after
                    // both globals are set.
                    GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                    SessionManager.AttenDeeId = invitee.getId();
                    GlobalData.CURRENT_FRAG = 118;
                    ((MainActivity) context).loadFragment();

                }
            });

            // There are three cases: both empty hides the line, both set gives e.g. "Engineer at
            // Acme", and exactly one set shows that value alone, e.g. title "" and company "Acme"
            // gives "Acme".
            if (invitee.getCompany_name().equalsIgnoreCase("") && invitee.getTitle().equalsIgnoreCase("")) {
                holder.titleView.setVisibility(View.GONE);
            } else if (!invitee.getTitle().equalsIgnoreCase("") && !invitee.getCompany_name().equalsIgnoreCase("")) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(invitee.getTitle() + " at " + invitee.getCompany_name());
            } else {
                holder.titleView.setVisibility(View.VISIBLE);
                // exactly one of title and company name is empty here
                holder.titleView.setText(invitee.getTitle() + invitee.getCompany_name());
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            // With no logo, Glide.clear cancels any load still pending on this recycled ImageView
            // so an earlier row's avatar cannot arrive later; the initial badge is shown instead.
            if (invitee.getLogo().equalsIgnoreCase("")) {
                Glide.clear(holder.imageView);
                holder.imageView.setVisibility(View.GONE);
                holder.profileNameView.setVisibility(View.VISIBLE);
                // When both names are empty the badge is hidden too, so substring(0, 1) is never
                // called on an empty string.
                if (invitee.getFirstname().isEmpty() && invitee.getLastname().isEmpty()) {
                    holder.profileNameView.setVisibility(View.GONE);
                } else {
                    holder.profileNameView.setVisibility(View.VISIBLE);
                    // The initial comes from the last name, e.g. "Smith" gives "S", or from the
                    // first name when the last name is empty.
                    String initial = invitee.getLastname().isEmpty() ? invitee.getFirstname().substring(0, 1) : invitee.getLastname().substring(0, 1);
                    holder.profileNameView.setText(initial);
                }
                gradientDrawable.setShape(GradientDrawable.OVAL);
                // Status "1" picks the Fun colour pair and any other value the normal pair;
                // Color.parseColor throws on a malformed colour string, which the outer catch
                // absorbs.
                if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                    gradientDrawable.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                    holder.profileNameView.setBackground(gradientDrawable);
                    holder.profileNameView.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));
                } else {
                    gradientDrawable.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                    holder.profileNameView.setBackground(gradientDrawable);
                    holder.profileNameView.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                }
            } else {
                // The image URL is MyUrls.imge_user followed by the logo value, loaded as a
                // centre-cropped bitmap.
                Glide.with(context).load(MyUrls.imge_user + invitee.getLogo()).asBitmap().centerCrop().
                        listener(new RequestListener<String, Bitmap>() {
                            // On a load failure the ImageView is still shown and the initial
                            // hidden; returning false lets Glide go on with its normal failure
                            // handling on the target.
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                holder.imageView.setVisibility(View.VISIBLE);
                                holder.profileNameView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // On success the avatar replaces the initial; returning false lets
                                // Glide hand the bitmap on to the target's setResource below.
                                holder.imageView.setVisibility(View.VISIBLE);
                                holder.profileNameView.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(new BitmapImageViewTarget(holder.imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap goes through RoundedImageConverter before it is set, rather
                        // than being shown as loaded.
                        holder.imageView.setImageDrawable(RoundedImageConverter.getRoundedCornerBitmap1(resource, 0, 10, 0, context));
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
