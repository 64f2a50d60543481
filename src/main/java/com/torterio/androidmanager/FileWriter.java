/*
 * Writes a string to a private app file, replacing anything already in it.
 */
package com.torterio.androidmanager;

import android.content.Context;

import java.io.FileOutputStream;

public class FileWriter {
    /*This will write a data to internal storage.*/
    public static boolean FileWriter(Context ctx, String FILENAME, String contents) {
        try {
            FileOutputStream fos;

            if (ctx != null) {
                fos = ctx.openFileOutput(FILENAME, Context.MODE_PRIVATE);
                fos.write(contents.getBytes());
                fos.close();
                return true;
            }
        } catch (final Exception e) {
            return false;
        }
        return false;
    }
}
