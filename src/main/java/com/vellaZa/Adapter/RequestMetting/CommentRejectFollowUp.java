package com.vellaZa.Adapter.RequestMetting;

class CommentRejectFollowUp implements Runnable {
    public final CommentRejectClickListener clickListener;

    public CommentRejectFollowUp(CommentRejectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Delayed step of the commented rejection. It runs 1000 ms after the dialog closes.
     */
    public void run() {
        Adapter_RequestMettingListNew.notifyRejected(this.clickListener.adapter, this.clickListener.name, this.clickListener.exhibitorId);
    }
}
