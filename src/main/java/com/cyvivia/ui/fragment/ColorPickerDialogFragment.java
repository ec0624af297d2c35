/*
 * Shows a colour wheel dialog seeded from the colour given to newInstance, and reports the old and
 * the chosen colour to a listener on OK. The starting colour travels in the fragment arguments
 * under COLOR, so it is still there when the dialog is rebuilt. The listener lives only in a field
 * set through setOnColorChangedListener.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.larswerkman.colorpicker.ColorPicker;

/**
 * Lets the user pick a colour, starting from the one given; OK tells the listener the old and
 * the new colour.
 */
public class ColorPickerDialogFragment extends DialogFragment {

    private static final String COLOR = "color";

    public interface OnColorChangedListener {
        void colorChanged(int oldColor, int newColor);
    }

    private OnColorChangedListener mListener;

    public static ColorPickerDialogFragment newInstance(int color) {
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(COLOR, color);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments each time the dialog is built; if the entry is missing, the
        // colour reads as 0.
        final int oldColor = getArguments().getInt(COLOR);
        final ColorPicker picker = new ColorPicker(getActivity(), null);
        // The centre shows the old colour beside the current one, and both start equal, so
        // pressing OK without moving the wheel reports the same value twice.
        picker.setOldCenterColor(oldColor);
        picker.setColor(oldColor);
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, OK only closes the dialog; Cancel never calls the
                        // listener.
                        if (mListener != null) {
                            mListener.colorChanged(oldColor, picker.getColor());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
