/*
 * Wraps an RxJava request so that a loading dialog appears while it runs and the decrypted, parsed
 * reply reaches a SubscriberOnNextListener. onStart posts a show message to a
 * ProgressDialogHandler, and both onCompleted and onError post a dismiss. onNext takes the emitted
 * value's string form, decrypts it with AesUtils and parses it with Gson into an HttpResult of the
 * given type. It then passes either the result's data or its message to the listener. Cancelling
 * the dialog calls back onCancelProgress, which unsubscribes.
 */
package com.quametix.http.subscribers;

import android.content.Context;

import com.google.gson.Gson;
import com.quametix.entity.HttpResult;
import com.quametix.progress.ProgressCancelListener;
import com.quametix.progress.ProgressDialogHandler;
import com.quametix.util.AesUtils;
import com.quametix.util.URLs;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 功能：用于等待框,链接网络
 *
 */

public class ProgressSubscriber<T> extends Subscriber<T> implements  ProgressCancelListener{

    private SubscriberOnNextListener mSubscriberOnNextListener;      //回调接口
    private ProgressDialogHandler mProgressDialogHandler;       //弹框
    private Context context;                //内容
    /**
     * Gson target for the decrypted reply; onNext casts the parsed object to HttpResult, so this
     * must describe that class or a subclass of it.
     */
    private Type type;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context,Type type) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
		this.type=type;
       // The dialog is shown and cancelable by default; the other constructors pass ifshowProgress
       // and ifdismiss through.
       mProgressDialogHandler = new ProgressDialogHandler(context, this);
    }
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context,boolean ifshowProgress,boolean ifdismiss,Type type) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
		this.type=type;
       mProgressDialogHandler = new ProgressDialogHandler(context, this,ifshowProgress,ifdismiss);
    }
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context,boolean ifshowProgress,Type type) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
		this.type=type;
       mProgressDialogHandler = new ProgressDialogHandler(context, this,ifshowProgress);
    }

    private void showProgressDialog(){
        if(mProgressDialogHandler != null){
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Dropping the handler makes dismissal one-shot: any later show or dismiss call finds
            // null and posts nothing.
            mProgressDialogHandler = null;
        }
    }


    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {

        if (URLs.ifShowLog) {
            e.printStackTrace();
        }
        dismissProgressDialog();
        //判断失败类别
        if(!isUnsubscribed()) {
            // Unsubscribing before notifying the listener stops any further emissions from this
            // request.
            unsubscribe();
        }
       // Timeouts and refused connections both map to the network-interrupted message; every other
       // failure gets the generic retry message.
       if( e instanceof SocketTimeoutException){
           mSubscriberOnNextListener.onError("网络中断，请检查您的网络状态");
       }else if( e instanceof ConnectException ){
           mSubscriberOnNextListener.onError("网络中断，请检查您的网络状态");
       }else {
        	mSubscriberOnNextListener.onError("获取网络数据失败,请重试");
       }

    }


    @Override
    public void onNext(T t) {
        String thedata= t.toString();
        thedata= AesUtils.AESDecryption(thedata);
        Gson gson=new Gson();
        if(URLs.ifShowLog) {
            // toJson quotes and escapes the string, so the backslashes are stripped to keep the
            // log readable.
            System.out.println("接收数据=="+gson.toJson(thedata).replace("\\",""));
        }
        HttpResult result = gson.fromJson(thedata,type);
        // Status 0 means success and only the data field is passed on; any other status sends the
        // server's message to onError. With a null listener, nothing is delivered.
        if(result.getStatus() == 0 && mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext((T) result.getData());
        }else if (result.getStatus() != 0  && mSubscriberOnNextListener != null){
            mSubscriberOnNextListener.onError(result.getMessage());
        }
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

}
