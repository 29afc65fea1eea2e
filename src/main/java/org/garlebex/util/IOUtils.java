/*
 * Copies one app asset into a file, moving the bytes through a 4096-byte buffer.
 */
package org.garlebex.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Copies the bytes of an asset to target, replacing what it held.
     */
    public static void assetToFile(Context context, String asset, File target) throws IOException {
        // Both streams close on exit even if a read or write throws; opening target truncates it,
        // and a missing parent folder makes FileOutputStream throw.
        try (InputStream is = context.getAssets().open(asset);
             OutputStream os = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        }
    }
}
