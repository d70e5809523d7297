package com.vellaZa.Bean.AgendaData;

/** EventBus event: the user's agenda changed and should be read again. */
public class AgendaRefreshBus {
    public final String message;

    public AgendaRefreshBus(String message) {
        this.message = message;
    }
}
