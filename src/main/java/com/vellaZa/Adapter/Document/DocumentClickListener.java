/*
 * Forwards a click on a document view to a static DocumentAdapter.ViewHolder handler. Mode 0 calls
 * onDocumentClick, and any other mode calls onDocumentActionClick.
 */
package com.vellaZa.Adapter.Document;

import android.view.View;

import com.vellaZa.Bean.DocumentModule.Document;

/**
 * View.OnClickListener that dispatches a document click to a DocumentAdapter.ViewHolder handler by mode.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final DocumentAdapter adapter;
    public final Document document;
    public final int mode;

    public DocumentClickListener(DocumentAdapter adapter, Document document, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.document = document;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is tested for, so every nonzero mode value acts the same way.
        switch (mode) {
            case 0: DocumentAdapter.ViewHolder.onDocumentClick(adapter, document, v);
                return;
            default: DocumentAdapter.ViewHolder.onDocumentActionClick(adapter, document, v);
        }
    }
}
