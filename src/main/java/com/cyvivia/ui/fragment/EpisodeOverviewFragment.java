/*
 * Shows one episode's details, tags and previous/next navigation buttons, driven by two cursor
 * loaders keyed on mEpisodeId. The episode loader feeds bindEpisodeDataFromCursor, which fills the
 * views, restarts the tag loader and then works out neighbouring episode ids from the
 * "series.season.episode" form of the id. Each neighbour id is checked against the content
 * provider before its button is enabled. Button clicks hand the new id to the parent
 * EpisodeInfoFragment. mEpisodeId is shared state, read by onCreateLoader and rewritten by
 * binding, by reloadEpisode and by button clicks.
 */
package com.cyvivia.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract.Episodes;
import com.cyvivia.services.provider.CyviViaContract.Seasons;
import com.cyvivia.services.provider.CyviViaContract.Tags;
import com.cyvivia.ui.BaseActivity;
import com.cyvivia.ui.BaseMultiPaneActivity;
import com.cyvivia.ui.ImagePopupActivity;
import com.cyvivia.ui.phone.SelectTagsActivity;
import com.cyvivia.ui.widget.TagView;
import com.cyvivia.ui.widget.TagViewScroller;
import com.cyvivia.util.UtilAnalytics;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;

public class EpisodeOverviewFragment extends Fragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Assigned in onActivityCreated and used only by the next/previous click handlers, which can
	 * only be set after loading has started there.
	 */
	private UtilAnalytics mAnalytics;

	/**
	 * Loader ids that onCreateLoader and onLoadFinished switch on to tell the episode query from
	 * the tag query.
	 */
	private final static int LOADER_EPISODE = 1;
	private final static int LOADER_TAGS = 2;

	/**
	 * The same keys are used for the arguments bundle and the saved state, so onCreateView can
	 * read either one the same way.
	 */
	private static final String STATE_EPISODE_ID = "episodeId";
	private static final String STATE_SERIES_ID = "seriesId";

	private NetworkImageView mImage;
	private TextView mOverview;
	private TextView mRating, mAirDate, mDvdSeason, mDvdEpisode;
	private ViewGroup mImageContainer;
	private RatingBar mRatingBar;

	private TagViewScroller mTagViewScroller;

	private ViewGroup mPreviousEpisode, mNextEpisode;
	private TextView mPreviousEpisodeTitle, mNextEpisodeTitle;
	private ImageView mLeftChevron, mRightChevron;

	/**
	 * mEpisodeId is read by onCreateLoader each time a loader is created, so it must hold the
	 * wanted id before any restartLoader call.
	 */
	private String mEpisodeId, mSeriesId;
	/**
	 * Air date in epoch milliseconds as given to DateUtils; 0 is shown as not available.
	 */
	private long mEpisodeAirDate;

	/**
	 * Read once in onActivityCreated, so a preference change takes effect only when the fragment
	 * is recreated.
	 */
	private boolean mHapticFeedbackEnabled;
	private Vibrator mVibrator;

	/**
	 * mPage is the analytics page name sent with each navigation click; mTitle holds the last
	 * activity title set during binding.
	 */
	private String mTitle, mPage;

	public EpisodeOverviewFragment() {
		mPage = UtilAnalytics.buildPageView("episodeInfo");
	}

	/**
	 * Callers should build the fragment here, because onCreateView falls back to these arguments
	 * and the series id is derived from the episode id.
	 */
	public static EpisodeOverviewFragment newInstance(String episodeId) {
		Bundle b = new Bundle();
		b.putString(STATE_EPISODE_ID, episodeId);
		b.putString(STATE_SERIES_ID, UtilEpisode.getSeriesIdFromEpisodeId(episodeId));
		EpisodeOverviewFragment f = new EpisodeOverviewFragment();
		f.setArguments(b);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no saved state and no arguments the getString calls below would throw, so the
		// fragment needs newInstance's arguments on first creation.
		if (savedInstanceState == null) {
			savedInstanceState = this.getArguments();
		}
		mSeriesId = savedInstanceState.getString(STATE_SERIES_ID);
		mEpisodeId = savedInstanceState.getString(STATE_EPISODE_ID);
		
		View rootView = inflater.inflate(R.layout.episode_overview, container, false);
		
		mImage = (NetworkImageView) rootView.findViewById(R.id.image);
		mImageContainer = (ViewGroup) rootView.findViewById(R.id.image_container);
		mOverview = (TextView) rootView.findViewById(R.id.overview);
		mRating = (TextView) rootView.findViewById(R.id.rating_value);
		mRatingBar = (RatingBar) rootView.findViewById(R.id.rating_bar);
		mAirDate = (TextView) rootView.findViewById(R.id.air_date);
		mDvdSeason = (TextView) rootView.findViewById(R.id.dvd_season);
		mDvdEpisode = (TextView) rootView.findViewById(R.id.dvd_episode);

		mTagViewScroller = (TagViewScroller) rootView.findViewById(R.id.tag_view_scroller);
		// Add opens the tag picker for this episode's tag URI, a click lists items with that tag,
		// and a long click opens the tag dialog in the child fragment manager.
		mTagViewScroller.setOnTagViewScrollerActionListener(new TagViewScroller.OnTagViewScrollerActionListener() {
			@Override
			public void onAddTagButtonClicked() {
				startActivity(new Intent(getActivity(), SelectTagsActivity.class).setData(Tags.buildEpisodeTagsUri(mEpisodeId)));
			}

			@Override
			public void onTagClicked(int tagId) {
				((BaseActivity) getActivity()).getActivityHelper().goToTaggedItems(Tags.buildTagUri(String.valueOf(tagId)), 1);
			}

			@Override
			public void onTagLongClicked(int tagId) {
				TagContextDialogFragment.newInstance(Tags.buildTagUri(String.valueOf(tagId)), null, mEpisodeId).show(getChildFragmentManager(), TagContextDialogFragment.class.getName());
			}
		});
		
		mNextEpisode = (ViewGroup) rootView.findViewById(R.id.next_episode);
		mNextEpisodeTitle = (TextView) rootView.findViewById(R.id.next_episode_title);
		mRightChevron = (ImageView) rootView.findViewById(R.id.right_chevron);
		
		mPreviousEpisode = (ViewGroup) rootView.findViewById(R.id.previous_episode);
		mPreviousEpisodeTitle = (TextView) rootView.findViewById(R.id.previous_episode_title);
		mLeftChevron = (ImageView) rootView.findViewById(R.id.left_chevron);
		
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mAnalytics = UtilAnalytics.getInstance(getActivity());

		mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		mHapticFeedbackEnabled = UserPreferences.hapticFeedbackEnabled(getActivity());
		
		// initLoader reuses a loader that survived a configuration change; the tag loader is
		// started only after an episode row has been bound.
		getLoaderManager().initLoader(LOADER_EPISODE, null, this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_EPISODE_ID, mEpisodeId);
		outState.putString(STATE_SERIES_ID, mSeriesId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the scroller's listener, whose anonymous callbacks hold a reference to this
		// fragment.
		mTagViewScroller.removeOnTagViewScrollerActionListener();
	}
	
	/**
	 * Both ids must be set first, because restartLoader drops the old loader and onCreateLoader
	 * builds the new query from mEpisodeId.
	 */
	public void reloadEpisode(String episodeId) {
		mEpisodeId = episodeId;
		mSeriesId = UtilEpisode.getSeriesIdFromEpisodeId(episodeId);
		getLoaderManager().restartLoader(LOADER_EPISODE, null, this);
	}

	/**
	 * Binds episode data from the cursor
	 * 
	 * @param cursor
	 *            containing episode data
	 */
	private void bindEpisodeDataFromCursor(Cursor cursor) {
		// Loader results can arrive while the fragment is detached; without an activity, the
		// resolver, string and title calls below cannot run.
		if (getActivity() != null) {
			// The tag loader is restarted on every bind so the tag list follows the loaded
			// episode, and it is built from mEpisodeId before the next line replaces it with the
			// cursor's value.
			getLoaderManager().restartLoader(LOADER_TAGS, null, this);

			// Careful mEpisodeId may be changed in this scope before we restart
			// the previous/next episode buttons
			mEpisodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));

			mEpisodeAirDate = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));

			final String episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episode_title"));
			final String seriesId = cursor.getString(cursor.getColumnIndexOrThrow("series_id"));
			final String seriesTitle = cursor.getString(cursor.getColumnIndex("series_title"));
			final int seasonNum = cursor.getInt(cursor.getColumnIndexOrThrow("season_num"));
			final int episodeNum = cursor.getInt(cursor.getColumnIndexOrThrow("episode_num"));
			final String rating = cursor.getString(cursor.getColumnIndexOrThrow("episode_rating"));
			final String overview = cursor.getString(cursor.getColumnIndexOrThrow("overview"));
			final String dvdSeason = cursor.getString(cursor.getColumnIndexOrThrow("dvd_season"));
			final String dvdEpisodeNum = cursor.getString(cursor.getColumnIndexOrThrow("dvd_episodenumber"));
			final String imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("image_url"));
			final int seasons = cursor.getInt(cursor.getColumnIndexOrThrow("seasons"));
			final int totalSpecials = cursor.getInt(cursor.getColumnIndexOrThrow("total_specials"));

			// The image container is shown only when there is a URL; the click handler captures
			// that URL for the popup.
			if (!UtilString.isNullOrEmpty(imageUrl)) {
				mImage.setImageUrl(imageUrl, CyviViaApplication.getImageLoader());
				mImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Provide a vibrate on click feedback if user has it
						// enabled
						if (mHapticFeedbackEnabled) {
							// A short 40 ms buzz as click feedback.
							mVibrator.vibrate(40L);
						}

						Intent imagePopupIntent = new Intent(getActivity(), ImagePopupActivity.class);
						imagePopupIntent.putExtra("imageUrl", imageUrl);
						startActivity(imagePopupIntent);
					}
				});
				mImageContainer.setVisibility(View.VISIBLE);
			} else {
				mImageContainer.setVisibility(View.GONE);
			}

			mOverview.setText(UtilString.emptyStringIfNull(overview));

			// A literal "null" string is treated the same as a missing rating.
			if (!UtilString.isNullOrEmpty(rating) && !"null".equals(rating)) {
				mRating.setText(rating + "/10");
				// Progress is the rating in tenths, rounded. For example, "7.8" gives 7.8 / 0.1 =
				// 77.999..., and round turns it into 78 rather than truncating it to 77.
				mRatingBar.setProgress((int) Math.round(Double.valueOf(rating).doubleValue() / 0.1));
				mRatingBar.setVisibility(View.VISIBLE);
			} else {
				mRating.setText(getString(R.string.not_available));
				mRatingBar.setVisibility(View.GONE);
			}

			// The date is shown in the locale's numeric date form.
			if (mEpisodeAirDate != 0) {
				mAirDate.setText(DateUtils.formatDateTime(getActivity(), mEpisodeAirDate, DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_NUMERIC_DATE));
			} else {
				mAirDate.setText(getString(R.string.not_available));
			}

			// DVD Season
			if (!UtilString.isNullOrEmpty(dvdSeason)) {
				mDvdSeason.setText(dvdSeason);
			} else {
				mDvdSeason.setText(getString(R.string.not_available));
			}

			// DVD Episode
			if (!UtilString.isNullOrEmpty(dvdEpisodeNum)) {
				mDvdEpisode.setText(dvdEpisodeNum);
			} else {
				mDvdEpisode.setText(getString(R.string.not_available));
			}

			// In multi-pane the episode label is appended to the activity title; otherwise the
			// title is just the series and the label goes into the action bar subtitle.
			final boolean multiPane = getActivity() instanceof BaseMultiPaneActivity;

			StringBuilder builder = new StringBuilder(seriesTitle);
			if (multiPane) {
				builder.append(" - ").append(
						UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), episodeTitle, mEpisodeId));
			}
			mTitle = builder.toString();
			getActivity().setTitle(mTitle);
			if (!multiPane) {
				((ActionBarActivity) getActivity()).getSupportActionBar().setSubtitle(
						UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(), episodeTitle, mEpisodeId));
			}

			// Both cursors are closed in the finally block below, including when the neighbour
			// lookups throw.
			Cursor seasonCursor = null;
			Cursor seasonCursorCheck = null;
			try {
				// The specials season is numbered 1000, which is the number the next button jumps
				// to.
				final boolean isSpecial = UtilEpisode.isSpecial(mEpisodeId);

				// Used to find if we have another episode to move to
				seasonCursor = getActivity().getContentResolver().query(
						Seasons.CONTENT_URI,
						new String[] { "total_episodes" },
						"series_id=? and season_num=?",
						new String[] { seriesId, String.valueOf(seasonNum) }, null);

				// Used to try and get the previous seasons total episode
				// number.
				seasonCursorCheck = getActivity().getContentResolver().query(
						Seasons.CONTENT_URI,
						new String[] { "total_episodes" },
						"series_id=? and season_num=?",
						new String[] { seriesId, String.valueOf(isSpecial ? seasons : seasonNum - 1) }, null);

				// If the cursor isn't empty we know our season does exist.
				if (seasonCursor.moveToFirst()) {
					// Set up the 'Next Episode' button.
					String[] next = mEpisodeId.split("\\.");
					// Ids that do not split into three parts (series, season, episode) get no next
					// button update; for example "123.2.5" splits into 123, 2 and 5.
					if (next.length == 3) {
						// Modify the season or episode to create the next
						// episodeId
						boolean shouldLoadNext = false;
						// Tried in order: the next episode in this season, then the next season's
						// first episode, then the next special, then the first special. For
						// example, with 123.2.10, 10 episodes in season 2 and 3 seasons, next is
						// 123.3.1. With 123.3.10 in the last season and 2 specials, next is
						// 123.1000.1. For a special, seasonNum 1000 exceeds seasons, so the second
						// branch is skipped.
						if (episodeNum < seasonCursor.getInt(seasonCursor.getColumnIndex("total_episodes"))) {
							// Next Episode
							next[2] = String.valueOf(episodeNum + 1);
							shouldLoadNext = true;
						} else if (seasonNum < seasons) {
							// First episode of next season
							next[1] = String.valueOf(seasonNum + 1);
							next[2] = "1";
							shouldLoadNext = true;
						} else if (isSpecial && episodeNum < totalSpecials) {
							// Move to the next special
							next[2] = String.valueOf(episodeNum + 1);
							shouldLoadNext = true;
						} else if (!isSpecial && totalSpecials > 0) {
							// Move to specials
							next[1] = "1000";
							next[2] = "1";
							shouldLoadNext = true;
						}

						// A built id may not exist, for example with gaps in numbering, so the
						// button is enabled only if the episode query returns a row.
						if (shouldLoadNext) {
							final String nextEpisodeId = new StringBuilder(next[0]).append(".").append(next[1]).append(".")
									.append(next[2]).toString();

							// Check this episode exists
							Cursor nextEpisodeCursor = null;
							try {
								nextEpisodeCursor = getActivity().getContentResolver().query(
										Episodes.buildEpisodeUri(nextEpisodeId),
										new String[] { "episode_id", "episode_title", "season_num",
												"episode_num", "watched" }, null, null, null);

								if (nextEpisodeCursor.moveToFirst()) {
									// Valid episode - now populate the button.
									mNextEpisodeTitle.setText(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(),
											nextEpisodeCursor.getString(nextEpisodeCursor.getColumnIndexOrThrow("episode_title")), nextEpisodeId));
									mRightChevron.setVisibility(View.VISIBLE);
									
									// Restores the clickable background from the theme's styleable
									// at index 25, which noNextEpisode clears. The TypedArray must
									// be recycled after use.
									TypedArray nextAttrs = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
									mNextEpisode.setBackgroundDrawable(nextAttrs.getDrawable(25));
									nextAttrs.recycle();
									mNextEpisode.setClickable(true);
									mNextEpisode.setFocusable(true);
									
									// Handle click
									mNextEpisode.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											mAnalytics.trackEvent(mPage, "buttonClick",
													"nextEpisode",
													0);
											// The parent must be an EpisodeInfoFragment or the
											// cast throws; the parent then drives the reload.
											mEpisodeId = nextEpisodeId;
											((EpisodeInfoFragment) getParentFragment()).loadEpisode(mEpisodeId);
										}
									});
								} else {
									noNextEpisode();
								}
							} finally {
								if (nextEpisodeCursor != null) {
									nextEpisodeCursor.close();
								}
							}
						} else {
							noNextEpisode();
						}

					} // next.length != 3 not an episode at all.

					// Now move to the previous episode button
					String[] previous = mEpisodeId.split("\\.");
					if (previous.length == 3) {
						// Modify the season or episode to create the previous
						// episodeId
						boolean shouldLoadPrevious = false;
						// With episode 1 the previous episode is the last one of the season found
						// by seasonCursorCheck. For example, 123.3.1 with 12 episodes in season 2
						// gives 123.2.12, and special 123.1000.1 with 4 seasons gives 123.4.N,
						// where N is season 4's total. Episode 1 of season 1 has no previous.
						if (episodeNum > 1) {
							previous[2] = String.valueOf(episodeNum - 1);
							shouldLoadPrevious = true;
						} else if (seasonNum > 1 && seasonCursorCheck.moveToFirst()) {
							// Last episode of the previous season, or of the
							// last season when leaving the specials
							previous[1] = isSpecial ? String.valueOf(seasons) : String.valueOf(seasonNum - 1);
							previous[2] = String.valueOf(seasonCursorCheck.getInt(seasonCursorCheck
									.getColumnIndex("total_episodes")));
							shouldLoadPrevious = true;
						}

						// As with the next button, the id is checked with a query before the
						// button is enabled.
						if (shouldLoadPrevious) {
							final String previousEpisodeId = new StringBuilder(previous[0]).append(".").append(previous[1])
									.append(".").append(previous[2]).toString();

							// Check this episode exists
							Cursor previousEpisodeCursor = null;
							try {
								previousEpisodeCursor = getActivity().getContentResolver().query(
										Episodes.buildEpisodeUri(previousEpisodeId),
										new String[] { "episode_id", "episode_title", "season_num",
												"episode_num", "watched" }, null, null, null);

								if (previousEpisodeCursor.moveToFirst()) {
									// Valid episode - now populate the button.
									mPreviousEpisodeTitle.setText(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getActivity(),
											previousEpisodeCursor.getString(previousEpisodeCursor.getColumnIndexOrThrow("episode_title")),
											previousEpisodeId));

									mLeftChevron.setVisibility(View.VISIBLE);
									
									TypedArray previousAttrs = getActivity().obtainStyledAttributes(R.styleable.TVTheme);
									mPreviousEpisode.setBackgroundDrawable(previousAttrs.getDrawable(25));
									previousAttrs.recycle();
									mPreviousEpisode.setClickable(true);
									mPreviousEpisode.setFocusable(true);
									
									// Handle click
									mPreviousEpisode.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											mAnalytics.trackEvent(mPage, "buttonClick",
													"previousEpisode",
													0);
											// Same hand-off to the parent as the next button, with
											// the previous id.
											mEpisodeId = previousEpisodeId;
											((EpisodeInfoFragment) getParentFragment()).loadEpisode(mEpisodeId);
										}
									});
								} else {
									noPreviousEpisode();
								}
							} finally {
								if (previousEpisodeCursor != null) {
									previousEpisodeCursor.close();
								}
							}
						} else {
							noPreviousEpisode();
						}
					}// previous.length != 3 not an episode available
				} else {
					// Without the current season's row neither neighbour can be worked out, so
					// both buttons are disabled.
					noNextEpisode();
					noPreviousEpisode();
				}
			} finally {
				if (seasonCursor != null) {
					seasonCursor.close();
				}
				if (seasonCursorCheck != null) {
					seasonCursorCheck.close();
				}
			}
			// Rebuilds the options menu so it reflects the newly bound episode.
			getActivity().supportInvalidateOptionsMenu();
		}

	}

	/* Disable the previous/next buttons when there is no episode to move to */

	private void noNextEpisode() {
		// Resource 0 removes the background that the enable path set from the theme; clearing the
		// listener stops a stale id from being loaded on a later click.
		mNextEpisode.setBackgroundResource(0);
		mNextEpisode.setClickable(false);
		mNextEpisode.setFocusable(false);
		
		mNextEpisodeTitle.setText(getString(R.string.no_episode_available));
		mRightChevron.setVisibility(View.INVISIBLE);
		mNextEpisode.setOnClickListener(null);
	}

	private void noPreviousEpisode() {
		// Mirror of noNextEpisode for the previous button, undoing what the enable path set.
		mPreviousEpisode.setBackgroundResource(0);
		mPreviousEpisode.setClickable(false);
		mPreviousEpisode.setFocusable(false);
		
		mPreviousEpisodeTitle.setText(getString(R.string.no_episode_available));
		mLeftChevron.setVisibility(View.INVISIBLE);
		mPreviousEpisode.setOnClickListener(null);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		// An unknown loader id returns null.
		CursorLoader cursorLoader = null;
		switch (loaderId) {
		case LOADER_EPISODE:
			cursorLoader = new CursorLoader(getActivity(), Episodes.buildEpisodeWithSeriesUri(mEpisodeId), null, null, null,
					null);
			break;
		case LOADER_TAGS:
			// Tags are ordered by tag_id, which sets the order they are added to the scroller.
			cursorLoader = new CursorLoader(getActivity(), Tags.buildEpisodeTagsUri(mEpisodeId), null, null, null,
					"tag_id");
			break;
		}
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
		case LOADER_EPISODE:
			// An empty episode cursor leaves the views as they were.
			if (cursor.moveToFirst()) {
				bindEpisodeDataFromCursor(cursor);
			}
			break;
		case LOADER_TAGS:
			// Cleared first so that a reload for the same or another episode does not stack
			// duplicate tags.
			mTagViewScroller.clearTags();
			if (cursor.moveToFirst()) {
				do {
					// Inflate each tag, set its info, and add it to the
					// container
					final int tagId = cursor.getInt(cursor.getColumnIndexOrThrow("tag_id"));
					final String tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
					String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));

					TagView tagView = (TagView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_view, null);

					tagView.setText(tag);

					// The stored color may lack the leading '#', so add it
					if (!color.contains("#")) {
						color = "#" + color;
					}

					// parseColor throws IllegalArgumentException for strings it cannot read. For
					// example, "ff0000" becomes "#ff0000" above and parses.
					tagView.setColor(Color.parseColor(color), true);
					mTagViewScroller.addTag(tagView, tagId);
				} while (cursor.moveToNext());
			}
			break;
		}

	}

	/**
	 * Bound values are copied into views and the tag scroller, so no cursor reference needs
	 * dropping here.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
