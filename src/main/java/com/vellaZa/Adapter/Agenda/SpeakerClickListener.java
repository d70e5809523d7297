/*
 * Routes a click on a speaker item to one of three static methods on
 * CircularImageSponsorsAdapter.CustomViewHolder, each given the holder, the speaker and the
 * clicked view, with mode choosing which.
 */
package com.vellaZa.Adapter.Agenda;

import android.view.View;

import com.vellaZa.Bean.AgendaData.Agenda_SpeakerList;

public final class SpeakerClickListener implements View.OnClickListener {
    public final int mode;
    public final Agenda_SpeakerList speaker;
    public final CircularImageSponsorsAdapter.CustomViewHolder holder;

    public SpeakerClickListener(CircularImageSponsorsAdapter.CustomViewHolder holder, Agenda_SpeakerList speaker, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.speaker = speaker;
    }

    // Dispatches the click to the handler selected by mode
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CircularImageSponsorsAdapter.CustomViewHolder.openSponsorDetail(this.holder, this.speaker, view);
                return;
            case 1:
                CircularImageSponsorsAdapter.CustomViewHolder.openExhibitorCard(this.holder, this.speaker, view);
                return;
            // Any mode other than 0 or 1 falls through to openSponsorOrExhibitor, so an unexpected
            // value still runs a handler rather than doing nothing.
            default:
                CircularImageSponsorsAdapter.CustomViewHolder.openSponsorOrExhibitor(this.holder, this.speaker, view);
        }
    }
}
