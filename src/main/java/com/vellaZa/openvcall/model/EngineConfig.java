package com.vellaZa.openvcall.model;

/** The call in progress: the user's uid in it and its channel. */
public class EngineConfig {
    public int mUid;
    public String mChannel;

    public void reset() {
        mChannel = null;
    }
}
