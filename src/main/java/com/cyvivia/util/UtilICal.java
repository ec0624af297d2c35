/*
 * Exports TV episodes from the content provider as an iCalendar file and wraps that file in a
 * share intent. generateICalFile queries episodes joined with series data for the given ids and
 * writes one VEVENT per row, in air-date order, between a VCALENDAR header and footer. It returns
 * the file, or null on any failure. getFileName builds a readable name for a single episode, and
 * getExportEpisodeIntent chains that name, the file and getShareIntent. Text values pass through
 * escapeText before they are written.
 */
package com.cyvivia.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.cyvivia.log.MLog;
import com.cyvivia.services.provider.CyviViaContract;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public class UtilICal
{
	public static final String FILE_EXT = ".ics";
	/**
	 * No time-zone suffix is written, so DTSTART and DTEND are local times in the device's default
	 * zone.
	 */
	public static final SimpleDateFormat icalDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
	public static final SimpleDateFormat icalTimeFormat = new SimpleDateFormat("HHmmss");
	
	private static final String TAG_BEGIN_VCALENDAR = "BEGIN:VCALENDAR";
	private static final String TAG_VERSION = "VERSION:2.0";
	private static final String TAG_BEGIN_VEVENT = "BEGIN:VEVENT";
	private static final String TAG_DT_START = "DTSTART:";
	private static final String TAG_DT_END = "DTEND:";
	private static final String TAG_SUMMARY = "SUMMARY:";
	private static final String TAG_LOCATION = "LOCATION:";
	private static final String TAG_DESCRIPTION = "DESCRIPTION:";
	private static final String TAG_END_VEVENT = "END:VEVENT";
	private static final String TAG_END_VCALENDAR = "END:VCALENDAR";
			
	/**
	 * Writes to the root of external storage and overwrites an existing file of the same name,
	 * because a false result from createNewFile is ignored and FileWriter truncates. Any
	 * exception, including a non-numeric runtime, is logged and turns the result into null. The
	 * cursor and writer are closed in every case.
	 */
	public static File generateICalFile(Context context, String icsName, String... episodeIds)
	{
		// Try to write the iCalendar file
		File eventFile = null;
		BufferedWriter writer = null;
		Cursor cursor = null;
		try
		{
			// Path separators in the name become underscores, so "A/B" gives "A_B.ics" and the
			// file stays in the storage root.
			eventFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" , (icsName + FILE_EXT).replace(File.separatorChar, '_'));
			eventFile.createNewFile();
			writer = new BufferedWriter(new FileWriter(eventFile));
			writer.write(TAG_BEGIN_VCALENDAR);
			writer.newLine();
			writer.write(TAG_VERSION);
			writer.newLine();
			
			// Builds one placeholder per id, so three ids give "episode_id in(?,?,?)", with the
			// ids bound as arguments rather than concatenated into the SQL.
			StringBuilder selection = new StringBuilder("episode_id")
				.append(" in(");
			ArrayList<String> selectionArgs = new ArrayList<String>();
			Iterator<String> it = Arrays.asList(episodeIds).listIterator();
			while (it.hasNext())
			{
				selection.append("?");
				selectionArgs.add(it.next());
				if (it.hasNext())
				{
					selection.append(",");
				}
			}
			selection.append(")");
			
			cursor = context.getContentResolver().query(CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES,
																  new String[] { "episode_id",
					  																		"episode_title",
					  																		"air_date",
					  																		"overview",
					  																		"series_title",
					  																		"network",
					  																		"runtime"},
															           selection.toString(),
															           selectionArgs.toArray(new String[selectionArgs.size()]),
															           "air_date asc"); // Always put the dates in order (oldest episodes first)
			
			if (cursor.moveToFirst())
			{
				String episodeId, episodeTitle, overview, seriesTitle, network, runtimeStr;
				long airDateTime, runtime;
				
				do
				{
					episodeId = cursor.getString(cursor.getColumnIndexOrThrow("episode_id"));
					episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episode_title"));
					overview = cursor.getString(cursor.getColumnIndexOrThrow("overview"));
					airDateTime = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));
					seriesTitle = cursor.getString(cursor.getColumnIndexOrThrow("series_title"));
					network = cursor.getString(cursor.getColumnIndexOrThrow("network"));
					runtimeStr = cursor.getString(cursor.getColumnIndexOrThrow("runtime"));
					
					// An empty or null runtime leaves it at 0, so DTEND equals DTSTART.
					runtime = 0;
					if (!UtilString.isNullOrEmpty(runtimeStr))
					{
						runtime = Long.valueOf(runtimeStr);
					}
					
					writer.newLine();
					writer.write(TAG_BEGIN_VEVENT);
					writer.newLine();
					writer.write(TAG_DT_START + icalDateFormat.format(airDateTime));
					writer.newLine();
					// Runtime is treated as minutes: a runtime of 45 puts DTEND 45 * 60 * 1000 =
					// 2,700,000 ms after the start.
					writer.write(TAG_DT_END + icalDateFormat.format(airDateTime + (runtime * 60 * 1000)));
					writer.newLine();
					writer.write(TAG_SUMMARY + escapeText(seriesTitle + " - " + UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId)));
					writer.newLine();
					writer.write(TAG_LOCATION + escapeText(network));
					writer.newLine();
					writer.write(TAG_DESCRIPTION + escapeText(UtilString.emptyStringIfNull(overview)));
					writer.newLine();
					writer.write(TAG_END_VEVENT);
					writer.newLine();
				} while (cursor.moveToNext());
			}
			
			// End the calendar
			writer.write(TAG_END_VCALENDAR);
		}
		catch (Exception e)
		{
			MLog.error(UtilICal.class, e.getMessage(), e);
			eventFile = null;
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (writer != null)
			{
				try
				{
					writer.flush();
					writer.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}
		return eventFile;
	}
	
	/**
	 * Returns "<series> - <title from UtilEpisode> - yyyy.MM.dd" built from the first matching
	 * row, or null when no row is found.
	 */
	public static String getFileName(Context context, String episodeId)
	{
		Cursor cursor = null;
		try
		{
			cursor = context.getContentResolver().query(CyviViaContract.Episodes.buildEpisodeWithSeriesUri(episodeId),
															new String[] { "episode_title",
																				"air_date",
																				"series_title" },
															null,
															null,
															null);
			if (cursor.moveToFirst())
			{
				String episodeTitle = cursor.getString(cursor.getColumnIndexOrThrow("episode_title"));
				long airDateTime = cursor.getLong(cursor.getColumnIndexOrThrow("air_date"));
				String seriesTitle = cursor.getString(cursor.getColumnIndexOrThrow("series_title"));
				return seriesTitle + " - " + UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(context, episodeTitle, episodeId) + " - " +
						new SimpleDateFormat("yyyy.MM.dd").format(airDateTime);
			}
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return null;
	}
	
	/**
	 * The backslash is escaped first, so the backslashes added for ';', ',' and line breaks are
	 * not doubled. "\r\n" is replaced before the single characters, so a Windows line break
	 * becomes one \n rather than two. For example, "a,b;c" becomes "a\,b\;c".
	 */
	private static String escapeText(String text)
	{
		if (text == null)
			return null;
		return text.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,")
				.replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n");
	}
	
	/**
	 * Returns null when the file could not be generated, because getShareIntent passes a null file
	 * through as a null intent.
	 */
	public static Intent getExportEpisodeIntent(Context context, String episodeId)
	{
		return getShareIntent(generateICalFile(context, getFileName(context, episodeId), episodeId));
	}
	
	public static Intent getShareIntent(File fileToShare)
	{
		Intent intent = null;
		if (fileToShare != null)
		{
			intent = new Intent(Intent.ACTION_SEND);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.setType("text/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileToShare));
        }
		return intent;
	}
}
