package com.dalmenex.event;

/**
 * EventBus message; type says what changed.
 */
public class MyCzOrderEvent {
    private int type;

    public MyCzOrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
