/*
 * Wraps every API response as an int status, a message and a typed data payload, which are read
 * only through getters.
 */
package com.quametix.entity;

/**
 * 接口返回的统一外层结构
 */
public class HttpResult<T> {

    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
