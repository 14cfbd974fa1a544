/*
 * Reads text into a String, either from an asset bundled with the app or from any InputStream.
 * Asset loading opens the asset and passes the stream to generateString, which reads it line by
 * line and then closes it.
 */
package com.library.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileIOUtil {

    // TODO: Check if this should return a null or some constant String whenever the text file is null.
    public static String getTextFileString(Context context, String textFileName) {
        // Stays null when the asset cannot be opened, so a missing asset gives null rather than an
        // empty string.
        String loadString = null;
        InputStream iStream = null;
        try {
            iStream = context.getAssets().open(textFileName);
            loadString = generateString(iStream);
        } catch (IOException exp) {
            exp.printStackTrace();
        }

        return loadString;
    }

    public static String generateString(InputStream iStream) {

        InputStreamReader inputStreamReader = new InputStreamReader(iStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String receiveString = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // readLine strips line terminators, and each line is rejoined with "\n", including the
            // last one: "a\r\nb" becomes "a\nb\n".
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString).append("\n");
            }
        } catch (IOException exp) {
            exp.printStackTrace();
            // Setting the builder to null marks a read failure, so null is returned after the
            // close instead of partial text.
            stringBuilder = null;
        }
        try {
            iStream.close();
        } catch (IOException exp) {
            exp.printStackTrace();
        }
        return stringBuilder != null ? stringBuilder.toString() : null;
    }
}
