package com.vellaZa.Adapter.Agenda;

import android.annotation.SuppressLint;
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
import com.vellaZa.databinding.DocumentAgendaImageBinding;
import com.mindinventory.overlaprecylcerview.adapters.OverlapRecyclerViewAdapter;

import java.util.Locale;

/**
 * Overlapping speaker avatars for one document card, with the avatar count and size given to the
 * superclass.
 */
public class AgendaDocumentImageAdapter extends OverlapRecyclerViewAdapter<Agenda_SpeakerList, AgendaDocumentImageAdapter.CustomViewHolder> {

    public final SessionManager sessionManager;

    /**
     * Initialise the instance of overlap view adapter.
     *
     * @param maxNumberToShow maximum number of view want to show at one time
     * @param itemSizeInDp    Size of your adapter layout
     */
    public AgendaDocumentImageAdapter(int maxNumberToShow, int itemSizeInDp, SessionManager sessionManager) {
        super(maxNumberToShow, itemSizeInDp);
        this.sessionManager =  sessionManager;
    }

    /**
     * The Create ViewHolder method for a particular item view.
     *
     * @param parent parent view data from view
     * @return CustomViewHolder
     */
    @Override
    public CustomViewHolder createItemViewHolder(ViewGroup parent) {
        DocumentAgendaImageBinding rowImageBinding =
                DocumentAgendaImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CustomViewHolder(rowImageBinding);
    }

    /**
     * The Binding method for a particular item view.
     *
     * @param holder   CustomViewHolder
     * @param position position of view
     */
    @Override
    public void bindItemViewHolder(CustomViewHolder holder, int position) {
        // A null item at this position is skipped and the holder is left unbound.
        Agenda_SpeakerList speaker = getVisibleItemAt(position);
        if (speaker != null)
            holder.bind(speaker);
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return item count of adapter
     */
    @Override
    public int getItemCount() {
        return this.a().size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private final DocumentAgendaImageBinding rowImageBinding;

        public CustomViewHolder(DocumentAgendaImageBinding rowImageBinding) {
            super(rowImageBinding.getRoot());
            this.rowImageBinding = rowImageBinding;
        }

        @SuppressLint({"SetTextI18n"})
        public void bind(Agenda_SpeakerList row) {
            String profileImg = row.getLogo();
            // A logo that is null, empty or the literal text "null" counts as missing, matching
            // the filter in AgendaDocumentAdapter.
            if (profileImg == null || profileImg.isEmpty() || profileImg.equals("null")) {//no image
                setupMissingProfile(row);
            } else {//has image
                rowImageBinding.imgUser.setVisibility(View.VISIBLE);
                rowImageBinding.profileText.setVisibility(View.GONE);
                    // The image URL is the user image base, then the event id, a "/", then the
                    // logo file name.
                    Glide.with(rowImageBinding.imgUser.getContext())
                            .load(MyUrls.imge_user+sessionManager.getEventId()+"/"+ row.getLogo())
                            .into(rowImageBinding.imgUser);
                }

            }



        /**
         * Builds a white-ringed oval filled with the top colour for the initial text. The stroke
         * is 4 px wide.
         */
        private void setupMissingProfile(Agenda_SpeakerList item) {
            rowImageBinding.imgUser.setVisibility(View.GONE);
            rowImageBinding.profileText.setVisibility(View.VISIBLE);

            GradientDrawable gDrawable = new GradientDrawable();
            gDrawable.setShape(GradientDrawable.OVAL);
            gDrawable.setStroke(4, Color.WHITE); // Set the stroke color and width


            AppUiHelper.applyTopBackColor(sessionManager, gDrawable);

            rowImageBinding.profileText.setBackground(gDrawable);

            if (!item.getName().trim().isEmpty()) {
                // The first character of the trimmed name is uppercased with Locale.ROOT so the
                // initial does not depend on the device language.
                rowImageBinding.profileText.setText(item.getName().trim().substring(0, 1).toUpperCase(Locale.ROOT));
            }

        }
    }
}
