package com.calretix.sjxd.util;

/**
 * EventBus event that names what should refresh, e.g. "refreshCart" or "refreshOrderList".
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
