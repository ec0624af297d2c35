/*
 * Adapts the platform Spinner's selection callbacks to IcsAdapterView.OnItemSelectedListener,
 * handing listeners this spinner as the parent so they see it as an IcsAdapterView.
 */
package com.cyvivia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * A spinner that reports its selections to an {@link IcsAdapterView.OnItemSelectedListener}.
 */
public class IcsSpinner extends Spinner implements IcsAdapterView<SpinnerAdapter> {

    public IcsSpinner(Context context) {
        super(context);
    }

    public IcsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads rather than overrides the platform setter because the parameter type differs;
     * a platform listener passed in still goes straight to Spinner.
     */
    public void setOnItemSelectedListener(final IcsAdapterView.OnItemSelectedListener listener) {
        // A null listener clears the platform listener; otherwise every callback is forwarded with
        // the platform's parent argument replaced by this spinner.
        super.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(IcsSpinner.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(IcsSpinner.this);
            }
        });
    }
}
