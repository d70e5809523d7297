package com.vellaZa.Util;

/**
 * Sticky EventBus event: the search was cleared, so lists drop their filters.
 */
public class EventBusClearFilter {
    public final String message;

    public EventBusClearFilter(String message) {
        this.message = message;
    }
}
