/*
 * Shows a dialog that creates a new tag, or edits an existing tag's name and color when a tag URI
 * is passed in. On first creation an edit starts a CursorLoader that fills the text field and
 * color; after recreation, the URI and color come from saved state instead. Typing mirrors the
 * text into a TagView preview, and tapping the preview opens a color picker whose callback updates
 * the shared color. On OK the name is checked against existing tags in the content provider. A new
 * tag is created on the server in a background task and then cached locally, while an edit is
 * handed to a background update service.
 */
package com.cyvivia.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvivia.R;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.controllers.cache.DefaultCacheTagController;
import com.cyvivia.services.api.controllers.web.JsonTagController;
import com.cyvivia.services.provider.CyviViaContract.Tags;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilNetwork;
import com.cyvivia.util.UtilString;

import java.util.ArrayList;

public class AddUpdateTagDialogFragment extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, TextWatcher, ColorPickerDialogFragment.OnColorChangedListener {
    /**
     * These keys serve both the fragment arguments and the saved instance state.
     */
    private static final String TAG_URI = "tagUri";
    private static final String TAG_COLOR = "tagColor";
    private Uri mTagUri;
    private EditText mEditTagView;
    private TagView mTagView;
    /**
     * ARGB color shared by the preview, the picker and the hex string written on OK.
     */
    private int mTagColor;
    private String mPage = UtilAnalytics.buildPageView("addUpdateTag");
    private Button mOkBtn;
    private Button mCancelBtn;
    private UtilAnalytics mAnalytics;
    /**
     * Set in onCreateDialog when there is no tag URI. It decides the form of the duplicate query
     * and whether OK creates or updates.
     */
    private boolean mIsAddMode;
    
    /**
     * A null URI puts the dialog in add mode.
     */
    public static AddUpdateTagDialogFragment newInstance(Uri tagUri) {
        AddUpdateTagDialogFragment dialog = new AddUpdateTagDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_URI, tagUri);
        dialog.setArguments(bundle);
        return dialog;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = R.string.tag_dialog_update_title;
        
        // On first creation the color starts from the theme, or blue when the theme lacks it, and
        // an existing tag is loaded. On recreation the saved URI and color are used instead, so
        // the chosen color is not replaced by the theme default and the loader is not started
        // again.
        if(savedInstanceState == null) {
            mTagUri = getArguments().getParcelable(TAG_URI);
            TypedArray themeAttrs = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
            mTagColor = themeAttrs.getColor(30, Color.BLUE);
            themeAttrs.recycle();
            
            if(mTagUri != null) {
                getLoaderManager().initLoader(0, null, this);
            }
            
        } else {
            mTagUri = savedInstanceState.getParcelable(TAG_URI);
            mTagColor = savedInstanceState.getInt(TAG_COLOR);
        }
        
        if(mTagUri == null) {
            title = R.string.tag_dialog_add_title;
            mIsAddMode = true;
        }
        
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.add_update_tag_dialog, null, false);
        mEditTagView = (EditText) root.findViewById(R.id.edit_tag);
        mEditTagView.addTextChangedListener(this);
        mEditTagView.setSelectAllOnFocus(true);
        // Selection is deferred 100 ms through the view's message queue so the whole name gets
        // selected and typing replaces it. Select-all-on-focus covers later focus changes.
        mEditTagView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTagView.selectAll();
            }
        }, 100);
        mEditTagView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Once the field has focus, the soft keyboard is forced visible for the dialog
                    // window.
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        
        mTagView = (TagView) root.findViewById(R.id.tag);
        mTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAnalytics is assigned in onActivityCreated.
                mAnalytics.trackEvent(mPage, "buttonClick", "tagClick", 0);
                ColorPickerDialogFragment dialog = ColorPickerDialogFragment.newInstance(mTagColor);
                dialog.setOnColorChangedListener(AddUpdateTagDialogFragment.this);
                dialog.show(getFragmentManager(), ColorPickerDialogFragment.class.getName());
            }
        });
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        
        builder.setTitle(title);
        builder.setView(root);
        // A null listener still creates the button; its real listener is attached in onShow.
        builder.setPositiveButton(R.string.btn_text_ok, null);
        builder.setNegativeButton(R.string.btn_text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        });
        
        final AlertDialog dialog = builder.create();
        
        // Replace the positive button's listener so the dialog stays open on validation errors
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // AlertDialog buttons only exist once the dialog is created, which is why the
                // lookup runs in the show callback.
                Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doOkAction();
                    }
                });
            }
        });
        
        return dialog;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateDialog has built the views, so setColor can update the preview
        // with the initial or restored color.
        super.onActivityCreated(savedInstanceState);
        mAnalytics = UtilAnalytics.getInstance(getActivity());
        mAnalytics.trackPageView(mPage);
        setColor(mTagColor);
        // Looks for a color picker already shown under its class-name tag, as after recreation,
        // and re-attaches this fragment as its listener so picked colors reach this instance.
        ColorPickerDialogFragment dialog = (ColorPickerDialogFragment) getFragmentManager().findFragmentByTag(ColorPickerDialogFragment.class.getName());
        if(dialog != null) {
            dialog.setOnColorChangedListener(this);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreateDialog when the fragment is recreated.
        outState.putParcelable(TAG_URI, mTagUri);
        outState.putInt(TAG_COLOR, mTagColor);
    }
    
    private void doOkAction() {
        final String tag = mEditTagView.getText().toString();
        // The color is written as bare hex, e.g. 0xFF0000FF gives "ff0000ff" with no '#'.
        // onLoadFinished adds the '#' back when reading.
        final String tagColor = Integer.toHexString(mTagColor);
        Cursor cursor = null;
        
        StringBuilder selection = new StringBuilder("tag=?");
        ArrayList<String> selectionArgs = new ArrayList<String>();
        selectionArgs.add(tag);
        
        // In edit mode the tag's own row is excluded by tag_id, so saving with an unchanged name
        // does not count as a duplicate.
        if(!mIsAddMode) {
            selection.append(" and ")
                     .append("tag_id")
                     .append("!=?");
            selectionArgs.add(Tags.getTagId(mTagUri));
        }
        
        try {
            cursor = getActivity().getContentResolver().query(Tags.CONTENT_URI, 
                                                                        new String[] {"tag_id"}, 
                                                                        selection.toString(), 
                                                                        selectionArgs.toArray(new String[selectionArgs.size()]), 
                                                                        null);
            
            // Any matching row means the name is taken. The error is shown and the dialog stays
            // open, and the finally block still closes the cursor.
            if(cursor.getCount() > 0) {
                mEditTagView.setError(getString(R.string.error_message_tag_exists));
                return;
            }
            
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        
        // The empty-name check runs after the duplicate lookup.
        if(UtilString.isNullOrEmpty(tag)) {
            mEditTagView.setError(getString(R.string.error_message_empty_tag));
        } else {
            mEditTagView.setError(null);
            
            if(mIsAddMode) {
                // Only add mode checks the network, because the tag is created on the server
                // first.
                if(!UtilNetwork.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.message_network_connection_needed, Toast.LENGTH_LONG).show();
                } else {
                    new AsyncTask<Void, Void, Boolean>() {        
                        @Override
                        protected void onPreExecute() {
                            // Show Loading dialog
                            new AddingTagProgressDialogFragment().show(getFragmentManager(), AddingTagProgressDialogFragment.class.getName());
                        }
                        
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            boolean result = false;

                            // The server returns the new tag id. A null or empty id counts as
                            // failure, and nothing is cached.
                            String tagId = JsonTagController.getInstance().createTag(getActivity(), 
                                                                                     DefaultPreferences.getUserId(getActivity()), 
                                                                                     DefaultPreferences.getApiKey(getActivity()), 
                                                                                     tag, 
                                                                                     tagColor);
                            
                            if(!UtilString.isNullOrEmpty(tagId)) {
                                result = true;
                                // The local cache is written only after the server has returned an
                                // id.
                                DefaultCacheTagController.getInstance().createTag(getActivity(), tagId, tag, tagColor);
                            }
                            return result;
                        }
                        
                        @Override
                        protected void onPostExecute(Boolean result) {
                            // The progress dialog is found by the tag it was shown under, and its
                            // dismissal is posted to a Handler so it runs after the current
                            // callback.
                            final AddingTagProgressDialogFragment addingDialog = 
                                    (AddingTagProgressDialogFragment) getFragmentManager().findFragmentByTag(AddingTagProgressDialogFragment.class.getName());

                            if(addingDialog != null) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        addingDialog.dismiss();
                                    }
                                });
                            }
                            
                            // On success the dialog closes. On failure it stays open so the user
                            // can try again.
                            if(result) {
                                Toast.makeText(getActivity(), R.string.tag_added, Toast.LENGTH_SHORT).show();
                                dismiss();
                            } else {
                                Toast.makeText(getActivity(), R.string.error_adding_tag, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute((Void) null);
                }
            } else {
                // Edit mode hands the update to the service and closes without waiting for the
                // result.
                LocalDataUpdateService.updateTagInBackground(getActivity(), Tags.getTagId(mTagUri), tag, tagColor);
                dismiss();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every text change is mirrored into the preview.
        mTagView.setText(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Do nothing
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loads the single tag row at the URI, using the TagQuery columns.
        return new CursorLoader(getActivity(), mTagUri, TagQuery.PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty cursor leaves the fields as they are.
        if(data.moveToFirst()) {
            mEditTagView.setText(data.getString(TagQuery.TAG));
            String color = data.getString(TagQuery.COLOR);
            // Stored colors may lack '#': "ff0000ff" becomes "#ff0000ff", which Color.parseColor
            // accepts.
            if(!color.contains("#")) {
                color = "#".concat(color);
            }
            setColor(Color.parseColor(color));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Do nothing
    }
    
    private void setColor(int color) {
        // Updating the field and the preview together keeps them in step.
        mTagColor = color;
        mTagView.setColor(mTagColor);
    }

    @Override
    public void colorChanged(int oldColor, int newColor) {
        // Picking the same color again changes nothing.
        if(oldColor != newColor) {
            setColor(newColor);
        }
    }

    /**
     * Shown while the server creates the tag. onPostExecute finds it by its class-name tag.
     */
    public static class AddingTagProgressDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(getString(R.string.adding_tag));
            return dialog;
        }
    }
    
    interface TagQuery {
        /**
         * The column order must match the indices below.
         */
        String[] PROJECTION = {"_id",
                               "tag_id",
                               "tag",
                               "color"};
        
        int ID      = 0;
        int TAG_ID  = 1;
        int TAG     = 2;
        int COLOR   = 3;
    }
}
