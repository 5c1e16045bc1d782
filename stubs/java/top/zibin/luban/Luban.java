// Stand-in for Luban: re-encodes each image as a smaller JPEG (sampled down to about 1280 px on the
// long side, quality 60) in the cache directory. Files at or under ignoreBy KB, or refused by the
// filter, are handed back unchanged. Works on the calling thread.
package top.zibin.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private int ignoreByKb = 100;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    public Luban load(List<String> paths) {
        for (String path : paths) sources.add(Uri.fromFile(new File(path)));
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban filter(CompressionPredicate filter) {
        this.filter = filter;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Every callback reaches the listener before launch returns, whereas Luban compresses on a
     * worker thread and delivers onStart, onSuccess and onError on the main thread.
     */
    public void launch() {
        if (listener != null) listener.onStart();
        for (Uri uri : sources) {
            try {
                File result = compress(uri);
                if (listener != null) listener.onSuccess(result);
            } catch (Exception e) {
                if (listener != null) listener.onError(e);
            }
        }
    }

    private File compress(Uri uri) throws IOException {
        String path = uri.getPath();
        boolean isFile = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme());
        File source = isFile ? new File(path) : copyToCache(uri);
        if (!source.exists()) throw new IOException("no such image: " + uri);
        if ((filter != null && !filter.apply(path)) || source.length() <= ignoreByKb * 1024L) return source;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) throw new IOException("not an image: " + uri);
        File target = new File(cacheDir(), System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    private File cacheDir() {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        return dir;
    }

    private File copyToCache(Uri uri) throws IOException {
        File copy = new File(cacheDir(), "src_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return copy;
    }
}
