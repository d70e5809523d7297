/*
 * Shows meeting room users in a RecyclerView, one row each with the name, a "title, company" line,
 * and either a rounded profile photo loaded with Glide or a colored oval with the user's initials.
 * The colors come from SessionManager, and a fundraising status of "1" switches to a second color
 * set. Tapping a row records the user id in SessionManager.AttenDeeId, pushes the current screen
 * id onto GlobalData.Fragment_Stack, sets CURRENT_FRAG to 22 and asks MainActivity to load it.
 * Callers can swap in a new list with updateList.
 */
package com.vellaZa.Adapter.MeetingRoomAdapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.MeetingRoom.MeetingRoomUser;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.RoundedImageConverter;
import com.vellaZa.Util.SessionManager;

import java.util.ArrayList;
import java.util.Random;

public class MeetingRoomPresenterListAdapter extends RecyclerView.Adapter<MeetingRoomPresenterListAdapter.ViewHolder> {

    /**
     * Used as the Glide context and cast to MainActivity on click, so the adapter must be created
     * with a MainActivity or the click throws ClassCastException.
     */
    private Activity activity;
    private ArrayList<MeetingRoomUser> arrayList;
    /**
     * Supplies the fundraising status and the color strings for the initials oval.
     */
    private SessionManager sessionManager;

    public MeetingRoomPresenterListAdapter(Activity activity, ArrayList<MeetingRoomUser> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_attendance, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the passed list itself rather than a copy, and redraws every row because no positions
     * are given.
     */
    public void updateList(ArrayList<MeetingRoomUser> arrayList) {

        this.arrayList = arrayList;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final MeetingRoomUser user = arrayList.get(position);

        // The star is hidden on every row of this list.
        holder.starImage.setVisibility(View.GONE);

        String username = user.getUsername();
        holder.userName.setText(username);

        // The description shows only when both the title and the company name are non-empty. For
        // example, title "CEO" with company "" hides the line instead of showing "CEO, ".
        if (user.getTitle().equalsIgnoreCase("")) {
            holder.userDesc.setVisibility(View.GONE);
        } else {

            String companyName = user.getCompany_name();
            if (!companyName.equalsIgnoreCase("")) {
                holder.userDesc.setVisibility(View.VISIBLE);
                holder.userDesc.setText(user.getTitle() + ", " + companyName);

            } else {
                holder.userDesc.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on each bind, so a recycled row always opens the user it
        // currently shows.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Handler is created on the click's thread (the main thread) and runs the
                // navigation 300 ms after the tap.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        SessionManager.AttenDeeId = user.getUser_id();

                        // The old screen id is pushed before CURRENT_FRAG is overwritten, so it is
                        // still on the stack for going back.
                        GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);

                        // presenter detail screen
                        GlobalData.CURRENT_FRAG = 22;
                        ((MainActivity) activity).loadFragment();

                    }
                }, 300L);
            }
        });


        //fetching profile image

        GradientDrawable gD = new GradientDrawable();
        Random random = new Random();

        // The URL is built even when the logo is empty, but it is only used in the Glide branch.
        String url = MyUrls.imge_user + user.getLogo();
        if (user.getLogo().equalsIgnoreCase("")) {
            // Cancels any load still pending for this recycled view, so a previous user's photo
            // cannot arrive later and replace the initials.
            Glide.clear(holder.userImage);
            holder.userImage.setVisibility(View.GONE);
            holder.profileName.setVisibility(View.VISIBLE);
            // Clears text left by a recycled row, because no initials are set when the first name
            // is null or empty.
            holder.profileName.setText("");
            int randomColor = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            // Initials take the first character of each name, e.g. "Ann" and "Lee" give "AL", and
            // an empty last name gives "A". The last name is assumed non-null here.
            if (user.getFirstname() != null && !user.getFirstname().equalsIgnoreCase("")) {

                if (!user.getLastname().equalsIgnoreCase("")) {
                    holder.profileName.setText("" + user.getFirstname().charAt(0) + user.getLastname().charAt(0));
                } else {
                    holder.profileName.setText("" + user.getFirstname().charAt(0));
                }

                // Color.parseColor reads the stored strings in formats such as "#RRGGBB" and
                // throws IllegalArgumentException if a string is malformed.
                if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                    gD.setShape(GradientDrawable.OVAL);
                    gD.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                    holder.profileName.setBackgroundDrawable(gD);
                    AppUiHelper.applyFunTopTextColorToTextView(sessionManager, holder.profileName);

                } else {
                    gD.setShape(GradientDrawable.OVAL);
                    gD.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                    holder.profileName.setBackgroundDrawable(gD);
                    AppUiHelper.applyTopTextColorToTextView(sessionManager, holder.profileName);
                }

            }
        } else {

            try {
                // Requests a bitmap scaled to 90x90 with center crop, so the custom target below
                // receives a Bitmap it can round.
                Glide.with(activity)
                        .load(url)
                        .asBitmap()
                        .override(90, 90)
                        .centerCrop()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                                holder.userImage.setVisibility(View.GONE);
                                holder.profileName.setVisibility(View.VISIBLE);
                                if (user.getFirstname() == null || user.getFirstname().equalsIgnoreCase("")) {
                                    holder.profileName.setText("");
                                } else if (!user.getLastname().equalsIgnoreCase("")) {
                                    String initials = "" + user.getFirstname().charAt(0) + user.getLastname().charAt(0);

                                    holder.profileName.setText(initials);
                                } else {

                                    holder.profileName.setText("" + user.getFirstname().charAt(0));
                                }

                                if (sessionManager.getFundrising_status().equalsIgnoreCase("1")) {
                                    gD.setShape(GradientDrawable.OVAL);
                                    gD.setColor(Color.parseColor(sessionManager.getFunTopBackColor()));
                                    holder.profileName.setBackgroundDrawable(gD);
                                    holder.profileName.setTextColor(Color.parseColor(sessionManager.getFunTopTextColor()));

                                } else {
                                    gD.setShape(GradientDrawable.OVAL);
                                    gD.setColor(Color.parseColor(sessionManager.getTopBackColor()));
                                    holder.profileName.setBackgroundDrawable(gD);
                                    holder.profileName.setTextColor(Color.parseColor(sessionManager.getTopTextColor()));
                                }
                                // Returning false lets Glide continue its normal failure handling
                                // on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                holder.userImage.setVisibility(View.VISIBLE);
                                holder.profileName.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(new BitmapImageViewTarget(holder.userImage) {

                            @Override
                            public final void setResource(Bitmap resource) {

                                Drawable circularBitmapDrawable =
                                        RoundedImageConverter.getRoundedCornerBitmap1(resource,Color.GRAY,60,0,activity);
                                holder.userImage.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            } catch (Exception e) {
                // A failure to start the request is only logged, so the row keeps whatever views
                // were visible from its last bind.
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        // Counts the list given most recently, either by the constructor or by updateList.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView userImage, starImage;
        public final TextView userName, userDesc;
        public final TextView profileName;
        public final RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);

            userImage = view.findViewById(R.id.user_image);
            ImageView userSquareImage = view.findViewById(R.id.user_sqrimage);
            userName = view.findViewById(R.id.user_name);
            userDesc = view.findViewById(R.id.user_desc);
            profileName = view.findViewById(R.id.txt_profileName);
            starImage = view.findViewById(R.id.img_star);
            relativeLayout = view.findViewById(R.id.layout_relative);
        }

    }

}
