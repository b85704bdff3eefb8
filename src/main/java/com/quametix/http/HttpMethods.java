package com.quametix.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quametix.util.AesUtils;
import com.quametix.util.JsonBuilder;
import com.quametix.util.URLs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import rx.Subscriber;

/**
 * 网络请求：参数AES加密后POST，原样返回（加密的）响应文本，回调在主线程
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpMethods {

    private static final String TAG = "HttpMethods";
    private static final int TIMEOUT = 15000;
    private static final String CHARSET = "UTF-8";

    private static HttpMethods instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpMethods");
            t.setDaemon(true);
            return t;
        }
    });

    private HttpMethods() {
    }

    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    public void returnStringText(final Subscriber subscriber, final String path, final JsonBuilder params) {
        subscriber.onStart();
        final String body = AesUtils.AESEncryption(params.toString());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(path);
                    conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(CHARSET));
                    out.close();
                    deliver(subscriber, readReply(conn), null);
                } catch (IOException e) {
                    deliver(subscriber, null, e);
                }
            }
        });
    }

    public void uploadImage(final Subscriber subscriber, final String path, final JsonBuilder params, final File file) {
        subscriber.onStart();
        final String data = AesUtils.AESEncryption(params.toString());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String boundary = "----quametix" + System.currentTimeMillis();
                    HttpURLConnection conn = open(path);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"data\"\r\n"
                            + "Content-Type: text/plain; charset=utf-8\r\n\r\n"
                            + data + "\r\n"
                            + "--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: image/jpeg\r\n\r\n").getBytes(CHARSET));
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes(CHARSET));
                    out.close();
                    deliver(subscriber, readReply(conn), null);
                } catch (IOException e) {
                    deliver(subscriber, null, e);
                }
            }
        });
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(URLs.getHost() + path).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        return conn;
    }

    private String readReply(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            return new String(out.toByteArray(), CHARSET);
        } finally {
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    private void deliver(final Subscriber subscriber, final String body, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (error != null) {
                    subscriber.onError(error);
                    return;
                }
                try {
                    subscriber.onNext(body);
                } catch (RuntimeException e) {
                    // like rx's SafeSubscriber: a failing onNext ends in onError
                    Log.e(TAG, "onNext failed", e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        });
    }
}
