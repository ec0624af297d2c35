/*
 * Displays text read from a subclass-supplied stream in an alert dialog whose title also comes
 * from the subclass and whose single neutral OK button dismisses it. The constructor inflates the
 * layout and installs title and button; each onStart reads a fresh stream into the text view and
 * then calls decorateTextView, and onStop empties the view.
 */
package com.cyvivia.custom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.cyvivia.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

abstract class AbstractFileDisplayDialog extends AlertDialog {

    private View mainView;

    public AbstractFileDisplayDialog(Context context) {
        super(context);
        // The inflated view is kept so onStart and onStop reach the same text view.
        mainView = getMainView();
        setView(mainView);
        init();
    }

    @Override
    protected void onStart() {
        TextView text = getTextView(mainView);
        text.setText(getContent());
        decorateTextView(text);
    }

    protected void decorateTextView(TextView text) {

    }

    @Override
    protected void onStop() {
        // Emptying the text drops the loaded content while the dialog is hidden; the next onStart
        // reloads it.
        getTextView(mainView).setText(null);
    }

    private void init() {
        setTitle(getTitle());
        setButton(DialogInterface.BUTTON_NEUTRAL, getContext().getString(R.string.btn_text_ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                doOkAction();
            }
        });
    }

    private View getMainView() {
        return getLayoutInflater().inflate(R.layout.file_display_dialog, null);
    }

    private TextView getTextView(View mainView) {
        return (TextView)mainView.findViewById(R.id.dialog_text);
    }

    private void doOkAction() {
        dismiss();
    }

    private CharSequence getContent() {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(getInputStream()));
        try {
            String line;
            while ( (line = reader.readLine()) != null) {
                // Every line gets a newline, so the text always ends with one; on a read error the
                // lines read so far are kept.
                text.append(line).append('\n');
            }
        } catch (IOException ioe) {
            // Do nothing
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // Do nothing
            }
        }
        return text;
    }

    protected abstract InputStream getInputStream();

    protected abstract CharSequence getTitle();
}
