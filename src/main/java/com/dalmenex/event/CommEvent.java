package com.dalmenex.event;

/**
 * EventBus message; type says what changed.
 */
public class CommEvent {
    private int type;

    public CommEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
