/*
 * Bundles a mode number with four untyped objects so one View.OnClickListener class can route a
 * click to one of three static handlers: an agenda document click, the continue action of the
 * exhibitor consent dialog, or a moderator vote submission on the reply screen. The creator picks
 * the mode and passes the objects in the order that handler expects, and onClick casts each back
 * and forwards them with the clicked view.
 */
package com.vellaZa.Adapter.Agenda;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.vellaZa.Bean.AgendaData.Agenda_DocumentList;
import com.vellaZa.Bean.QAList.QandADetail_VoteListing;
import com.vellaZa.Fragment.ExhibitorFragment.Exhibitor_New_Detail_Fragment;
import com.vellaZa.Fragment.QandAModule.reply.ReplyActivity;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Nothing is checked here, so a wrong type in any slot only surfaces as a ClassCastException
     * when the view is clicked.
     */
    public MultiTargetClickListener(int mode, Object target, Object firstArg, Object secondArg, Object thirdArg) {
        this.mode = mode;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    // Dispatches the click to the handler selected by mode
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AgendaDocumentAdapter.onDocumentClick(
                        (AgendaDocumentAdapter) this.target,
                        (Agenda_DocumentList) this.firstArg,
                        (AgendaDocumentAdapter.ViewHolder) this.secondArg,
                        (String) this.thirdArg,
                        view);
                return;
            }
            case 1: {
                Exhibitor_New_Detail_Fragment.onConsentContinue(
                        (Exhibitor_New_Detail_Fragment) this.target,
                        (boolean[]) this.firstArg,
                        (String[]) this.secondArg,
                        (Dialog) this.thirdArg,
                        view);
                return;
            }
            // Every mode other than 0 and 1 lands here, and this branch puts the EditText in
            // target and the activity in firstArg, unlike the other modes.
            default: {
                ReplyActivity.onModeratorVoteSubmit(
                        (EditText) this.target,
                        (ReplyActivity) this.firstArg,
                        (QandADetail_VoteListing) this.secondArg,
                        (Dialog) this.thirdArg,
                        view);
            }
        }
    }
}
