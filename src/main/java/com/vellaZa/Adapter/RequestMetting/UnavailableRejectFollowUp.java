package com.vellaZa.Adapter.RequestMetting;

class UnavailableRejectFollowUp implements Runnable {
    public final UnavailableRejectClickListener clickListener;

    public UnavailableRejectFollowUp(UnavailableRejectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs 1000 ms after the rejection is sent. It passes the captured name and exhibitor id
     * on.
     */
    public void run() {
        Adapter_RequestMettingListNew.notifyRejected(this.clickListener.adapter, this.clickListener.name, this.clickListener.exhibitorId);
    }
}
