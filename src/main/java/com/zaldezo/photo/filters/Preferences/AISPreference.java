/*
 * Keeps one shared instance and a directory under the app's external files folder, and offers PNG
 * bitmap conversion and deletion of per-key .txt files in that directory. The instance, context
 * and directory are static, so the constructor and getInstance both overwrite them and every
 * caller sees the latest values.
 */
package com.zaldezo.photo.filters.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static AISPreference aisPreference;
    static File prefFile;
    private static Context context;

    public AISPreference(Context cxt) {
        context = cxt;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * Updates the context and re-creates the directory on every call, even when the instance
     * already exists.
     */
    public static AISPreference getInstance(Context cxt) {
        context = cxt;
        if (aisPreference == null)
            aisPreference = new AISPreference(context);
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect and the bytes decode back through
        // deserializeBitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    public Bitmap deserializeBitmap(byte[] bytes) {
        if (bytes != null)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return null;
    }
    public void remove(String... keys) {
        for (String key : keys) {
            // Key "a" maps to a.txt in the shared directory; keys whose file does not exist are
            // skipped.
            File file = new File(prefFile, key + ".txt");
            if (file.exists())
                file.delete();
        }
    }
    public void clear() {
        File[] files = prefFile.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
