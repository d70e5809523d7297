/*
 * Binds documents to title rows and switches screens when one is tapped. Each row gets two
 * DocumentClickListener instances, told apart by 0 for the row and 1 for the icon. The
 * ViewHolder's static methods build the Bundle for the detail screen or the file screen and hand
 * it to open. open records navigation in GlobalData and asks the hosting MainActivity to load that
 * screen.
 */
package com.vellaZa.Adapter.Document;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellaZa.Bean.DocumentModule.Document;
import com.vellaZa.MainActivity;
import com.vellaZa.R;
import com.vellaZa.Util.GlobalData;

import java.util.ArrayList;

/**
 * The documents of a document list, by title. A tap on a row opens the document's detail (140);
 * a tap on its icon opens the file (139).
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    public final ArrayList<Document> documents;
    public final Context context;

    public DocumentAdapter(ArrayList<Document> documents, Context context) {
        this.documents = documents;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_speaker_document, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Document document = documents.get(position);
        holder.title.setText(document.getTitle());
        // New listeners are made on each bind, so a recycled row always refers to the document it
        // now shows.
        holder.itemView.setOnClickListener(new DocumentClickListener(this, document, 0));
        holder.icon.setOnClickListener(new DocumentClickListener(this, document, 1));
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.speaker_Doc_image);
        }

        /** Opens the document's detail screen with the document. */
        public static void onDocumentClick(DocumentAdapter adapter, Document document, View view) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DocObject", document);
            // The file name is sent along with the serialized object, under its own key.
            bundle.putString("openDocHideshow", document.getDoc_file());
            open(adapter, 140, bundle);
        }

        /** Opens the document's file. */
        public static void onDocumentActionClick(DocumentAdapter adapter, Document document, View view) {
            Bundle bundle = new Bundle();
            bundle.putString("document_file", document.getDoc_file());
            // file_name carries the same doc_file value as document_file.
            bundle.putString("file_name", document.getDoc_file());
            bundle.putString("document_id", document.getDoc_id());
            open(adapter, 139, bundle);
        }

        /**
         * The current screen id is pushed before CURRENT_FRAG is overwritten. In the other order,
         * the stack would hold the new screen, and back navigation would lose the screen being
         * left. adapter.context must be a MainActivity for the cast.
         */
        private static void open(DocumentAdapter adapter, int screen, Bundle bundle) {
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG);
            GlobalData.CURRENT_FRAG = screen;
            ((MainActivity) adapter.context).loadFragment(bundle);
        }
    }
}
