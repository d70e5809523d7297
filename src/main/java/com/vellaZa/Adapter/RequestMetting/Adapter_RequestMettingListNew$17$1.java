package com.vellaZa.Adapter.RequestMetting;

class Adapter_RequestMettingListNew$17$1 implements Runnable {
    public final Adapter_RequestMettingListNew$17 this$0;

    public Adapter_RequestMettingListNew$17$1(Adapter_RequestMettingListNew$17 adapter_RequestMettingListNew$17) {
        this.this$0 = adapter_RequestMettingListNew$17;
    }

    /**
     * Runs 1000 ms after the accept request is sent. It passes the captured name and exhibitor id
     * on.
     */
    public void run() {
        Adapter_RequestMettingListNew.notifyAccepted(this.this$0.this$0, this.this$0.val$name, this.this$0.val$exhibitorId);
    }
}
