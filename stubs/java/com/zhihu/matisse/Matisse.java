// Stand-in for Matisse: picks images through the system picker (ACTION_GET_CONTENT) and turns the
// returned Uri(s) into file paths (the MediaStore path, or a copy in the cache directory).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Result extra telling whether the original image was chosen. */
    public static final String EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable";

    static Context appContext;
    static SelectionCreator lastCreator;
    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.getContext();
        if (context != null) appContext = context.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    /**
     * mediaTypeExclusive is ignored here, unlike Matisse, which uses it to decide whether one
     * selection may mix images and videos.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * Matisse reads a path list that its own picker puts in the intent; this stub works the paths
     * out from the returned Uris instead.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = pathOf(uri);
            if (path != null) paths.add(path);
        }
        // The selected listener fires here, once per call, with the whole result, while Matisse
        // calls it from its picker each time the selection changes.
        if (lastCreator != null && lastCreator.selectedListener != null) {
            lastCreator.selectedListener.onSelected(uris, paths);
        }
        return paths;
    }

    public static boolean obtainOriginalState(Intent data) {
        boolean original = data != null && data.getBooleanExtra(EXTRA_RESULT_ORIGINAL_ENABLE, false);
        // The checked listener fires when the result is read, not when the user toggles the
        // original option as in Matisse.
        if (lastCreator != null && lastCreator.checkedListener != null) lastCreator.checkedListener.onCheck(original);
        return original;
    }

    private static String pathOf(Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) return null;
        ContentResolver resolver = appContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = column < 0 ? null : cursor.getString(column);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (RuntimeException ignored) {
            // no DATA column: fall back to a copy
        }
        File copy = new File(appContext.getCacheDir(), "matisse_" + System.nanoTime() + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
