package com.vellaZa.Adapter.RequestMetting;

class Adapter_RequestMettingListNew$19$1 implements Runnable {
    public final Adapter_RequestMettingListNew$19 this$0;

    public Adapter_RequestMettingListNew$19$1(Adapter_RequestMettingListNew$19 adapter_RequestMettingListNew$19) {
        this.this$0 = adapter_RequestMettingListNew$19;
    }

    /**
     * Delayed step of the plain accept. It runs 1000 ms after the dialog closes.
     */
    public void run() {
        Adapter_RequestMettingListNew.notifyAccepted(this.this$0.this$0, this.this$0.val$name, this.this$0.val$exhibitorId);
    }
}
