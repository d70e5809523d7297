/*
 * Shows speakers as a row of overlapping round avatars. The overlap library's base adapter decides
 * which items are visible and calls createItemViewHolder and bindItemViewHolder for them. Each
 * holder shows either the speaker's logo, loaded by Glide, or the first letter of the name on a
 * white-ringed oval. The logo URL is built from MyUrls.imge_user, the event id held by the
 * SessionManager and the logo file name, so the shown image depends on the session's current
 * event.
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
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.databinding.ItemImagesListBinding;
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter;

import java.util.Locale;

public class CircularImageSpeakerAdapter extends OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageSpeakerAdapter.CustomViewHolder> {

    public final SessionManager sessionManager;

    /**
     * maxShowItems and overLapping are passed unchanged to the base adapter; the session manager
     * is kept for building image URLs and for the ring's fill colour.
     */
    public CircularImageSpeakerAdapter(int maxShowItems, int overLapping, SessionManager sessionManager)
    {
        super(maxShowItems, overLapping);
        this.sessionManager=sessionManager;
    }

    @Override
    public void bindItemViewHolder(@NonNull CustomViewHolder customViewHolder, int position) {
        // A null item leaves the holder unbound, so it keeps whatever it showed last time it was
        // used.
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
            String img = itemData.getLogo();
            // The logo counts as missing when it is null, empty or the literal text "null"; each
            // of these cases falls back to the initial.
            if (img != null && !img.isEmpty() && !img.equals("null")) {
                // Both views get their visibility set on every bind because holders are recycled
                // between items with and without a logo.
                rowImageBinding.imgUser.setVisibility(View.VISIBLE);
                rowImageBinding.profileText.setVisibility(View.GONE);
                // With event id "12" and logo "a.png", the request goes to MyUrls.imge_user
                // followed by "12/a.png".
                Glide.with(rowImageBinding.imgUser.getContext()).load(MyUrls.imge_user+sessionManager.getEventId()+"/" + img).into(rowImageBinding.imgUser);
            } else {
                rowImageBinding.imgUser.setVisibility(View.GONE);
                rowImageBinding.profileText.setVisibility(View.VISIBLE);
                int strokeWidth = 4; // px not dp
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.OVAL);
                // Color.WHITE is 0xFFFFFFFF, so the ring is opaque white and 4 raw pixels wide.
                gd.setStroke(strokeWidth, Color.WHITE);
                // The oval gets its fill from AppUiHelper, using the session, after its shape and
                // ring are set.
                AppUiHelper.applyTopBackColor(sessionManager,gd);
                rowImageBinding.profileText.setBackground(gd);
                // getName must not return null here, since trim would throw; a blank name leaves
                // the text untouched.
                if(!itemData.getName().trim().isEmpty())
                {
                    // For "  maria " the trimmed name is "maria", so the initial is "m" and "M" is
                    // shown; Locale.ROOT makes the upper-casing independent of the device
                    // language.
                    String initial=itemData.getName().trim().substring(0,1);
                    rowImageBinding.profileText.setText(initial.toUpperCase(Locale.ROOT));
                }
            }
        }
    }
}
