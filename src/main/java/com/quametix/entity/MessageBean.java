/*
 * Carries one message string and implements Serializable, so it can be passed between components.
 */
package com.quametix.entity;

import java.io.Serializable;

public class MessageBean implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
