package com.vellaZa.Adapter.RequestMetting;

class PlainRejectFollowUp implements Runnable {
    public final PlainRejectClickListener clickListener;

    public PlainRejectFollowUp(PlainRejectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Delayed step of the plain rejection. It runs 1000 ms after the dialog closes.
     */
    public void run() {
        Adapter_RequestMettingListNew.notifyRejected(this.clickListener.adapter, this.clickListener.name, this.clickListener.exhibitorId);
    }
}
