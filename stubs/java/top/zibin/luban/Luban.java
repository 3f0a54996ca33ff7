// Stand-in for Luban 1.1's top.zibin.luban.Luban (library not served); own code.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression. Each image larger than the ignoreBy size (in KB) is decoded at a reduced
 * sample size and written again as JPEG into the target directory; smaller ones are passed through.
 * The work runs on a worker thread and the listener is called on the main thread.
 */
public class Luban {

    /** Longest side, in pixels, that a compressed image is sampled down to at most. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener l) {
            listener = l;
            return this;
        }

        /**
         * Starts compressing the loaded paths in order: onStart first, then one onSuccess or
         * onError per path.
         */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File dir = targetDir != null ? new File(targetDir) : defaultDir();
            final List<String> list = new ArrayList<>(paths);
            final OnCompressListener l = listener;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) l.onStart();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : list) {
                        File result = null;
                        Throwable error = null;
                        try {
                            result = compress(new File(path), dir);
                        } catch (Throwable t) {
                            error = t;
                        }
                        final File file = result;
                        final Throwable e = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (l == null) return;
                                if (e != null) l.onError(e);
                                else l.onSuccess(file);
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        /** The app's external cache directory (internal when there is none) plus luban_disk_cache. */
        private File defaultDir() {
            File cache = context.getExternalCacheDir();
            return new File(cache != null ? cache : context.getCacheDir(), "luban_disk_cache");
        }

        private File compress(File source, File dir) throws IOException {
            if (source.length() <= ignoreBy * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            int side = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            while (side / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
