package com.cyvivia.ui.widget;

import android.view.View;
import android.widget.Adapter;

/**
 * An adapter view as its selection listeners see it (IcsSpinner is one).
 */
public interface IcsAdapterView<T extends Adapter> {

    int getId();

    T getAdapter();

    Object getItemAtPosition(int position);

    interface OnItemSelectedListener {
        void onItemSelected(IcsAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(IcsAdapterView<?> parent);
    }
}
