package com.vellaZa.Fragment.DocumentModule;

import android.view.View;

/**
 * The clicks of the document detail screen, by mode: 0 opens the document, 1 its feedback, 2 and
 * 3 step its sessions forward and back, any other mode saves or unsaves it.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final Document_Detail_fragment fragment;
    public final int mode;

    public DocumentClickListener(Document_Detail_fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: Document_Detail_fragment.onDocumentOpenClick(fragment, v);
                return;
            case 1: Document_Detail_fragment.onFeedbackClick(fragment, v);
                return;
            case 2: Document_Detail_fragment.nextPage(fragment, v);
                return;
            case 3: Document_Detail_fragment.previousPage(fragment, v);
                return;
            default: Document_Detail_fragment.onFavoriteClick(fragment, v);
        }
    }
}
