/*
 * Lists speaker document titles, one row per entry in documents, each with a gray-tinted icon.
 * onCreateViewHolder inflates a row and ViewHolder looks up its title and image views once.
 * onBindViewHolder then fills those views by position.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.Speaker.SpeakerDocumentListing;
import com.vellaZa.R;
import com.vellaZa.Util.BoldTextView;

import java.util.ArrayList;

public class SpeakerDocumentListingAdapter extends RecyclerView.Adapter<SpeakerDocumentListingAdapter.ViewHolder> {

    public final ArrayList<SpeakerDocumentListing> documents;

    /**
     * The list is kept by reference and its size drives getItemCount, so changes to it must be
     * followed by a notify call.
     */
    public SpeakerDocumentListingAdapter(ArrayList<SpeakerDocumentListing> documents, Context context) {
        this.documents = documents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_speaker_document, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameText.setText(documents.get(position).getTitle());
        // The tint is reapplied on every bind, so recycled rows always end up gray.
        int grayColor = Color.parseColor("#7E7C7E");
        holder.speakerDocImage.setColorFilter(grayColor);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final BoldTextView nameText;
        public final ImageView speakerDocImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.name);
            speakerDocImage = itemView.findViewById(R.id.speaker_Doc_image);
        }
    }
}
