/*
 * Renders chair entries, held as Agenda_SpeakerList records, as a row of overlapping circular
 * avatars on top of OverlapRecyclerViewAdapter. The constructor passes the visible-item and
 * overlap limits to that base class. Binding asks the base class for the visible item at a
 * position, and CustomViewHolder.bind draws it. When the record has a logo, bind loads it with
 * Glide from a URL built from MyUrls.imge_user, the event id and the logo name. Otherwise it shows
 * an oval badge with the name's first letter, filled through AppUiHelper.applyTopBackColor.
 */
package com.vellaZa.Adapter.Agenda;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellaZa.Activity.AppUiHelper;
import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;
import com.vellaZa.Util.MyUrls;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.databinding.ItemImagesListBinding;
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public class CircularImageChairsAdapter extends OverlapRecyclerViewAdapter<Agenda_SpeakerList, CircularImageChairsAdapter.CustomViewHolder> {

    public final SessionManager sessionManager;

    /**
     * Both limits go straight to the base class; the session is kept for building image URLs and
     * colouring badges.
     */
    public CircularImageChairsAdapter(int visibleItem, int maxOverlap, SessionManager session) {
        super(visibleItem, maxOverlap);
        sessionManager = session;
    }

    @Override
    public void bindItemViewHolder(@NotNull CustomViewHolder holder, int position) {
        // When the base class yields null for this position, the holder is not bound and keeps
        // whatever it showed before.
        Agenda_SpeakerList item = getVisibleItemAt(position);

        if (item != null) {
            holder.bind(item);
        }
    }

    @NotNull
    @Override
    public CustomViewHolder createItemViewHolder(@NotNull ViewGroup view) {
        ItemImagesListBinding binding = ItemImagesListBinding
                .inflate(LayoutInflater.from(view.getContext()), view, false);
        return new CustomViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return a().size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ItemImagesListBinding rowImageBinding;

        public CustomViewHolder(@NotNull ItemImagesListBinding binding) {
            super(binding.getRoot());

            this.rowImageBinding = binding;
        }

        public void bind(Agenda_SpeakerList chair) {
            String image_Url = MyUrls.imge_user;
            // The URL is built before the logo is checked; for example, event id 12 and logo
            // "p.png" give imge_user followed by "12/p.png".
            image_Url = image_Url + sessionManager.getEventId() + "/" + chair.getLogo();
            // A logo counts as missing when it is null, empty, or the text "null" in any case;
            // each branch sets both views' visibility so a reused holder shows only the image or
            // only the badge.
            if (chair.getLogo() != null && !chair.getLogo().equalsIgnoreCase("null") && !chair.getLogo().equalsIgnoreCase("")) {
                rowImageBinding.imgUser.setVisibility(View.VISIBLE);
                rowImageBinding.profileText.setVisibility(View.GONE);

                Glide.with(rowImageBinding.imgUser.getContext())
                        .load(image_Url)
                        .into(rowImageBinding.imgUser);
            } else {
                rowImageBinding.imgUser.setVisibility(View.GONE);
                rowImageBinding.profileText.setVisibility(View.VISIBLE);

                GradientDrawable shape = new GradientDrawable();
                // An oval with a 4-pixel white stroke, whose fill is set by applyTopBackColor from
                // the session.
                shape.setShape(GradientDrawable.OVAL);
                shape.setStroke(4, Color.WHITE); // set the white border line for background image
                AppUiHelper.applyTopBackColor(sessionManager, shape);

                rowImageBinding.profileText.setBackground(shape);
                // Trimming first means "  maria " gives "M"; a name that is empty after trimming
                // gives empty text instead of a substring exception, and Locale.ROOT keeps the
                // uppercase letter the same on every device language.
                String trimmedName = chair.getName().trim();
                rowImageBinding.profileText.setText(trimmedName.isEmpty() ? "" : trimmedName.substring(0, 1).toUpperCase(Locale.ROOT));
            }


        }
    }
}
