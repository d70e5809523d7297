/*
 * Shows the pictures chosen for a chat message and removes one when tapped. The list is shared
 * with the caller. A tap removes the picture from it and its path from
 * PrivateMessageNewDetails_Fragment.selectImages, so the two stay in step, then redraws. Once no
 * pictures are left, it hides the fragment's picture row through the fragment's static instance.
 */
package com.vellaZa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.GallaryBean;
import com.vellaZa.Fragment.PrivateMessage.PrivateMessageNewDetails_Fragment;
import com.vellaZa.R;
import com.vellaZa.Util.BitmapLoader;

import java.util.ArrayList;

/**
 * The pictures picked for the chat's next message, in a row above its text. A tap takes a picture
 * off; with none left the row hides.
 */
public class GallaryAdepter extends RecyclerView.Adapter<GallaryAdepter.ViewHolder> {
    private final ArrayList<GallaryBean> pictures;
    private final Context context;

    public GallaryAdepter(ArrayList<GallaryBean> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallary_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GallaryBean picture = pictures.get(position);
        // Each picture is loaded from its path through BitmapLoader, with 100 and 100 as the size
        // arguments.
        holder.image.setImageBitmap(BitmapLoader.loadBitmap(picture.getImages(), 100, 100));
        holder.image.setOnClickListener(v -> {
            // Removes by the bound object, not by position, since a captured position could be
            // stale after earlier removals.
            pictures.remove(picture);
            PrivateMessageNewDetails_Fragment.selectImages.remove(picture.getImages());
            notifyDataSetChanged();
            if (pictures.isEmpty()) {
                PrivateMessageNewDetails_Fragment.instance.hideVisibleLinearLayout(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_gallary);
        }
    }
}
