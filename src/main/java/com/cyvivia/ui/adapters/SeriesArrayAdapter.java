/*
 * Shows a list of Show objects as series rows with poster, title, status, air description, genre,
 * an optional top-favourite count and a favourite toggle. Theme drawables and preferences are
 * resolved once in the constructor. getView reuses or inflates a row and fills it from the item at
 * that position. A favourite tap sends the change to LocalDataUpdateService and also flips the
 * in-memory Show and redraws the list, so the icon changes without waiting on the service.
 */
package com.cyvivia.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.LocalDataUpdateService;
import com.cyvivia.services.api.model.Show;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.widget.ListButton;
import com.cyvivia.util.UtilSeries;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.ViewHolder;

import java.util.ArrayList;

public class SeriesArrayAdapter extends ArrayAdapter<Show> {

    private boolean mShowTopFavCount;
    private LayoutInflater mInflater;
    private Vibrator mVibrator;
    private int mPosterWidth;
    private int mFavResId;
    private int mNotFavResId;
    private boolean mHapticFeedbackEnabled;

    public SeriesArrayAdapter(Context context, boolean showTopFavCount, ArrayList<Show> shows) {
        super(context, R.layout.row_new_series, shows);
        mInflater = LayoutInflater.from(context);
        mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        mPosterWidth = context.getResources().getDimensionPixelSize(R.dimen.large_poster_width);

        final TypedArray themeAttrs = context.obtainStyledAttributes(R.styleable.TVTheme);
        // Theme attributes at these indices pick the favourite icons; when the theme sets none,
        // the holo dark drawables are used.
        mFavResId = themeAttrs.getResourceId(68, R.drawable.ic_action_favorite_holo_dark);
        mNotFavResId = themeAttrs.getResourceId(69, R.drawable.ic_action_not_favorite_holo_dark);
        // Released once both ids are read, as TypedArray requires.
        themeAttrs.recycle();

        mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(context);
        mShowTopFavCount = showTopFavCount;
    }

    @Override
    public long getItemId(int position) {
        // Series ids must be numeric strings; a non-numeric or null id makes Long.valueOf throw.
        return Long.valueOf(getItem(position).getSeriesId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_new_series, null);
        }

        final NetworkImageView poster = (NetworkImageView)getView(convertView, R.id.poster);
        final TextView text1 = (TextView)getView(convertView, R.id.text1);
        final TextView text2 = (TextView)getView(convertView, R.id.text2);
        final TextView text3 = (TextView)getView(convertView, R.id.text3);
        final TextView text4 = (TextView)getView(convertView, R.id.text4);
        final TextView statusView = (TextView)getView(convertView, R.id.status);
        final ListButton favBtn = getView(convertView, R.id.fav_btn);
        final View topFavCountCont = getView(convertView, R.id.top_favs);
        topFavCountCont.setVisibility(mShowTopFavCount ? View.VISIBLE : View.GONE);
        final TextView countView = getView(convertView, R.id.count);

        final Show show = getItem(position);

        final String posterUrl = show.getPosterUrl();
        poster.setErrorImageResId(R.drawable.poster_placeholder);
        // With no URL, the loader gets null so a reused row drops its old image, then the
        // placeholder is set directly.
        if (UtilString.isNullOrEmpty(posterUrl)) {
            poster.setDefaultImageResId(R.drawable.poster_placeholder);
            poster.setImageUrl(null, CyviViaApplication.getImageLoader());
            poster.setImageResource(R.drawable.poster_placeholder);
        } else {
            poster.setImageUrl(posterUrl, CyviViaApplication.getImageLoader());
        }

        text1.setText(show.getTitle());

        final String status = show.getStatus();
        // Visibility is reset to visible first so that a reused row which hid the status shows it
        // again when this show has one.
        statusView.setVisibility(View.VISIBLE);
        final int color = UtilSeries.getStatusColorRes(status);
        // A color of 0 from UtilSeries means no resource, and the text is then drawn transparent.
        statusView.setTextColor(color > 0 ? getContext().getResources().getColor(color) : Color.TRANSPARENT);
        if (UtilString.isNullOrEmpty(status)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setText(status);
        }

        final String airDesc = UtilSeries.getAirDesc(getContext(), status, show.getAirDay(),
                show.getAirTime(), show.getAirTimezone(), show.getNetwork(), show.getAirCountry());
        // Hidden when the air description is empty; the text is set either way.
        text2.setVisibility(UtilString.isNullOrEmpty(airDesc) ? View.GONE : View.VISIBLE);
        text2.setText(airDesc);
        text3.setText(UtilString.nullIfEmpty(show.getGenre()));

        // The count is filled only when its container was made visible above.
        if (mShowTopFavCount) {
            countView.setText(String.valueOf(show.getTopFavCount()));
        }


        final String seriesId = show.getSeriesId();
        // isFav is fixed for this binding; after notifyDataSetChanged the row is rebound with the
        // flipped value, so the next tap reverses it.
        final boolean isFav = show.isFavorite();

        favBtn.setImageResource(isFav ? mFavResId : mNotFavResId);
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHapticFeedbackEnabled) mVibrator.vibrate(40L);
                if (isFav) {
                    LocalDataUpdateService.deleteFromFavoritesInBackground(getContext(), seriesId);
                } else {
                    LocalDataUpdateService.addToFavoritesInBackground(getContext(), seriesId);
                }

                // Update fav status in Show object and notify data sets changed for immediate feedback
                show.setFavorite(!isFav);
                // Redraws the rows so the icon reflects the toggled Show at once, before the
                // background change completes.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public Uri getSeriesUri(int position) {
        return CyviViaContract.Series.buildSeriesUri(getSeriesIdForPosition(position));
    }

    public String getSeriesIdForPosition(int pos) {
        return getItem(pos).getSeriesId();
    }

    public <T> T getView(View view, int id) {
        return ViewHolder.get(view, id);
    }
}
