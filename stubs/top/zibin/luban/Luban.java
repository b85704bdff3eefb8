// Stand-in for the Luban library: a small working replacement (only what this app calls).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

// Shrinks an image (longer side at most 1280 px) to a JPEG in the cache directory, off the main thread.
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private File file;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        // onStart on the main thread, then the work on a background thread, then onSuccess or onError.
        public void launch() {
            final File input = file;
            final OnCompressListener l = listener;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onStart();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final File out = compress(input);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (l != null) {
                                            l.onSuccess(out);
                                        }
                                    }
                                });
                            } catch (final Throwable e) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (l != null) {
                                            l.onError(e);
                                        }
                                    }
                                });
                            }
                        }
                    }, "image-compress").start();
                }
            });
        }

        private void runOnMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                main.post(r);
            }
        }

        private void post(Runnable r) {
            main.post(r);
        }

        /**
         * Every readable image is re-encoded here, however small; Luban by default returns files
         * under about 100 KB unchanged.
         */
        private File compress(File input) throws IOException {
            if (input == null || !input.isFile()) {
                throw new IOException("image file not found: " + input);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(input.getAbsolutePath(), options);
            int longer = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // The sample size only doubles until the longer side fits within 1280 px (a 5000 px
            // side gives 4, then 1250 px), rather than following Luban's own size rule.
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode image: " + input);
            }
            File out = new File(context.getCacheDir(),
                    "compressed_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot write image: " + out);
                }
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
