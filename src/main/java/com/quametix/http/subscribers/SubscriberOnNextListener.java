/*
 * Callback receiving either a request's decoded data or a readable error message.
 */
package com.quametix.http.subscribers;

/**
 * 功能：SubscriberOnNextListener回调接口
 */

public interface SubscriberOnNextListener<T> {

    // 回调接口
    void onNext(T t);

    void onError(String error);
}
