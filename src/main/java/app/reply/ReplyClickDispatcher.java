/*
 * Routes each click to a static ReplyActivity handler chosen by an integer fixed at construction,
 * letting one listener class serve several buttons.
 */
package app.reply;

import android.view.View;

import com.vellaZa.Fragment.QandAModule.reply.ReplyActivity;

// Dispatches a click to one of the ReplyActivity handlers, selected by actionId.
public final class ReplyClickDispatcher
implements View.OnClickListener {
    public final int actionId;
    public final ReplyActivity activity;

    public ReplyClickDispatcher(ReplyActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            default: {
                ReplyActivity.backButtonClick(this.activity, view);
                return;
            }
            case 1: {
                ReplyActivity.sendReplyClick(this.activity, view);
                return;
            }
            // Case 0 exits the switch with no body and reaches the vote call below, so 0 votes, 1
            // sends, and any other value goes back.
            case 0: 
        }
        ReplyActivity.voteButtonClick(this.activity, view);
    }
}
