/*
 * Event object with a message string fixed at construction, plus a position and an id assigned
 * later through setters.
 */
package com.ixtara.app.bean;

/**
 * Description：EventBus 消息
 */
public class MessageEvent {
    private String message;
    /**
     * Defaults to 0 when setPosition is never called.
     */
    private int position;
    private String id;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setId(String id) {
        this.id = id;
    }
}
