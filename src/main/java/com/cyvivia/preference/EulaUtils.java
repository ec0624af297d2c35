/*
 * Loads the terms text from the raw resource R.raw.terms and appends '\n' after each line read, so
 * a Windows line ending becomes a plain newline and an empty resource yields an empty string. The
 * reader is closed in the finally block, and a failure to close is ignored.
 */
package com.cyvivia.preference;

import android.content.Context;

import com.cyvivia.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class EulaUtils {

    public static CharSequence readEula(Context context) {
        BufferedReader in = null;
        String eula = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.terms)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            eula = buffer.toString();
        } catch (IOException e) {
            // A read failure returns this fixed message instead of partial text.
            eula = "An error occurred while loading EULA";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore it
                }
            }
        }
        return eula;
    }

}
