/*
 * Hands the tapped session, the pager adapter and the clicked view to the adapter's static
 * onSessionClick, which does the work.
 */
package com.vellaZa.Adapter;

import android.view.View;

import com.vellaZa.Bean.SpeakerLinkedSessions;

/** A tap on a speaker's session: action 1 opens the session's map. */
public final class SessionClickListener implements View.OnClickListener {
    public final int action;
    public final SpeakerDetailSessionPagerAdapter adapter;
    public final SpeakerLinkedSessions session;

    public SessionClickListener(int action, SpeakerDetailSessionPagerAdapter adapter, SpeakerLinkedSessions session) {
        this.action = action;
        this.adapter = adapter;
        this.session = session;
    }

    @Override
    public void onClick(View view) {
        SpeakerDetailSessionPagerAdapter.onSessionClick(adapter, session, view);
    }
}
