/*
 * Shows sponsors and exhibitors as overlapping round avatars and opens a detail screen when one is
 * tapped. The item's type picks the path: "exhi" items, matched in any case, show their logo in a
 * card whose URL comes from GlobalData.getImageUrl, and all other items show a round image from
 * MyUrls.sponsor_user plus the event id. Items with no logo show an initial on a white-ringed
 * oval. Taps go through the static open* helpers to private handlers. These write the chosen id
 * into static SessionManager fields, push GlobalData.CURRENT_FRAG onto GlobalData.Fragment_Stack,
 * set the new screen number and ask the hosting MainActivity to load it.
 */
package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.MainActivity;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.databinding.ItemImagesListBinding;
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter;

import java.util.Locale;

public class CircularImageSponsorsAdapter extends OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageSponsorsAdapter.CustomViewHolder> {

    public final SessionManager sessionManager;

    /**
     * maxShowItems and overLapping go unchanged to the base adapter; the session supplies the
     * event id, the image base URL and the ring's fill colour.
     */
    public CircularImageSponsorsAdapter(int maxShowItems, int overLapping, SessionManager sessionManager)
    {
        super(maxShowItems, overLapping);
        this.sessionManager=sessionManager;
    }

    @Override
    public void bindItemViewHolder(@NonNull CustomViewHolder customViewHolder, int position) {
        // Positions with no visible item are skipped, leaving the recycled holder as it was.
        Agenda_SpeakerList itemData = getVisibleItemAt(position);
        if (itemData != null) {
            customViewHolder.bind(itemData);
        }
    }

    @NonNull
    @Override
    public CustomViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        return new CustomViewHolder(ItemImagesListBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    @Override
    public int getItemCount() {
        return a().size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private final ItemImagesListBinding rowImageBinding;

        public CustomViewHolder(@NonNull ItemImagesListBinding rowImageBinding) {
            super(rowImageBinding.getRoot());

            this.rowImageBinding = rowImageBinding;
        }

        @SuppressLint("DefaultLocale")
        public void bind(Agenda_SpeakerList itemData) {

            // A type of "exhi", "EXHI" or "Exhi" all take this branch, while a null type takes the
            // sponsor branch below.
            if (itemData.getType() != null && itemData.getType().equalsIgnoreCase("exhi")) {
                String img = itemData.getLogo();
                // Only null or empty counts as missing here, unlike the speaker list's additional
                // check for the text "null".
                if (img != null && !img.isEmpty()) {
                    // All three views have their visibility set on every bind because one holder
                    // can be reused for an exhibitor, then a sponsor.
                    rowImageBinding.imgUser.setVisibility(View.GONE);
                    rowImageBinding.profileText.setVisibility(View.GONE);
                    rowImageBinding.exhiCard.setVisibility(View.VISIBLE);
                    // The exhibitor logo goes into exhiLogo inside the card, and its base URL
                    // comes from GlobalData for this session rather than from MyUrls.
                    Glide.with(rowImageBinding.exhiCard.getContext()).load(GlobalData.getImageUrl(sessionManager) + img).into(rowImageBinding.exhiLogo);
                } else {
                    rowImageBinding.imgUser.setVisibility(View.GONE);
                    rowImageBinding.profileText.setVisibility(View.VISIBLE);
                    rowImageBinding.exhiCard.setVisibility(View.GONE);
                    int strokeWidth = 4;
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.OVAL);
                    gd.setStroke(strokeWidth, Color.WHITE);
                    AppUiHelper.applyTopBackColor(sessionManager,gd);
                    rowImageBinding.profileText.setBackground(gd);
                    // A blank name yields "" so the old text is cleared; " acme" gives "a", shown
                    // as "A". A null name would throw at trim.
                    String initial = itemData.getName().trim().isEmpty() ? "" : itemData.getName().trim().substring(0, 1);
                    rowImageBinding.profileText.setText(initial.toUpperCase(Locale.ROOT));
                }
                // This listener on imgUser opens the sponsor screen using the item's plain id.
                rowImageBinding.imgUser.setOnClickListener(view -> {
                    openSponsorDetail(CustomViewHolder.this, itemData, view);
                });
            } else {
                String img = itemData.getLogo();
                if (img != null && !img.isEmpty()) {
                    rowImageBinding.imgUser.setVisibility(View.VISIBLE);
                    rowImageBinding.profileText.setVisibility(View.GONE);
                    rowImageBinding.exhiCard.setVisibility(View.GONE);
                    // With event id "7" and logo "s.png", the URL is MyUrls.sponsor_user followed
                    // by "7/s.png".
                    Glide.with(rowImageBinding.imgUser.getContext()).load(MyUrls.sponsor_user+sessionManager.getEventId()+"/" + img).into(rowImageBinding.imgUser);
                } else {
                    rowImageBinding.imgUser.setVisibility(View.GONE);
                    rowImageBinding.profileText.setVisibility(View.VISIBLE);
                    rowImageBinding.exhiCard.setVisibility(View.GONE);
                    int strokeWidth = 4; // px not dp
                    GradientDrawable gd = new GradientDrawable();
                    gd.setShape(GradientDrawable.OVAL);
                    gd.setStroke(strokeWidth, Color.WHITE);
                    AppUiHelper.applyTopBackColor(sessionManager,gd);
                    rowImageBinding.profileText.setBackground(gd);
                    String initial = itemData.getName().trim().isEmpty() ? "" : itemData.getName().trim().substring(0, 1);
                    rowImageBinding.profileText.setText(initial.toUpperCase(Locale.ROOT));

                }
            }

            // The type test is repeated so that exhibitor items get their tap handler on the card,
            // and other items get theirs on the round image.
            if (itemData.getType() != null && itemData.getType().equalsIgnoreCase("exhi")) {
                rowImageBinding.exhiCard.setOnClickListener(view -> {
                    openExhibitorCard(CustomViewHolder.this, itemData, view);

                });
            } else {
                rowImageBinding.imgUser.setOnClickListener(view -> {
                    openSponsorOrExhibitor(CustomViewHolder.this, itemData, view);
                });
            }
        }

        /**
         * Each static helper only forwards to the given holder's private handler, so the holder
         * must be passed in explicitly.
         */
        public static void openSponsorDetail(CustomViewHolder viewHolder, Agenda_SpeakerList itemData, View view) {
            viewHolder.handleSponsorClick(itemData, view);
        }

        public static void openSponsorOrExhibitor(CustomViewHolder viewHolder, Agenda_SpeakerList itemData, View view) {
            viewHolder.handleSponsorOrExhibitor(itemData, view);
        }

        public static void openExhibitorCard(CustomViewHolder viewHolder, Agenda_SpeakerList itemData, View view) {
            viewHolder.handleExhibitorCard(itemData, view);
        }

        /**
         * The sponsor id is stored before loadFragment so the new screen can read it. Pushing
         * CURRENT_FRAG before overwriting it keeps the previous screen number on the stack.
         */
        private void handleSponsorClick(Agenda_SpeakerList itemData, View view) {
            SessionManager.sponsor_id = itemData.getId();
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            // sponsor detail screen
            GlobalData.CURRENT_FRAG = 31;
            ((MainActivity) rowImageBinding.imgUser.getContext()).loadFragment();
        }

        private void handleExhibitorCard(Agenda_SpeakerList itemData, View view) {
            if (itemData.getType() != null && itemData.getType().equalsIgnoreCase("exhi")) {
                // Both the exhibitor id and its page id are set, and temp_Fragment is reset to 0,
                // before screen 23 is loaded.
                SessionManager.exhibitor_id = itemData.getExhibitor_id();
                SessionManager.exhi_pageId = itemData.getExhibitor_page_id();
                GlobalData.temp_Fragment = 0;
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                // exhibitor detail screen
                GlobalData.CURRENT_FRAG = 23;
                ((MainActivity) rowImageBinding.getRoot().getContext()).loadFragment();
            }else {
                // Non-exhibitor items take the same steps as handleSponsorClick, opening screen 31
                // with the item's id.
                SessionManager.sponsor_id = itemData.getId();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 31;
                ((MainActivity)rowImageBinding.imgUser.getContext()).loadFragment();
            }

        }

        /**
         * Follows the same decision as handleExhibitorCard: "exhi" items open screen 23 with the
         * exhibitor ids, and all others open screen 31 with the sponsor id.
         */
        private void handleSponsorOrExhibitor(Agenda_SpeakerList itemData, View view) {
            if (itemData.getType() != null && itemData.getType().equalsIgnoreCase("exhi")) {
                SessionManager.exhibitor_id = itemData.getExhibitor_id();
                SessionManager.exhi_pageId = itemData.getExhibitor_page_id();
                GlobalData.temp_Fragment = 0;
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 23;
                ((MainActivity) rowImageBinding.getRoot().getContext()).loadFragment();
            } else {
                SessionManager.sponsor_id = itemData.getId();
                GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
                GlobalData.CURRENT_FRAG = 31;
                ((MainActivity) rowImageBinding.imgUser.getContext()).loadFragment();
            }
        }
    }
}
