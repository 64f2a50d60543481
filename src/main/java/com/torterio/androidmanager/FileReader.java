/*
 * Reads a whole file from the app's private storage into one string.
 */
package com.torterio.androidmanager;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class FileReader {
    /*
    This function will read saved data from FILENAME variable file.
     */
    public static String FileReader(Context ctx, String FILENAME) {
        String result = "";
        try {
            FileInputStream fis;
            if (ctx != null)
                fis = ctx.openFileInput(FILENAME);
            else {
                return "";
            }
            if (fis != null) {
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader buffered_reader = new BufferedReader(isr);
                String read;
                read = buffered_reader.readLine();
                while (read != null) {
                    result += read;
                    read = buffered_reader.readLine();
                }
                // Closing the reader also closes the stream under it.
                isr.close();
                fis.close();
            }
            else return "";
        } catch (Exception e) {//if any exception, return an empty string
            e.printStackTrace();
            return "";
        }
        return result;
    }
}
