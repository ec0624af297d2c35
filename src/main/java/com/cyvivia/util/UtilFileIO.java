/*
 * Measures, clears and locates the app's cache, files and data directories on internal and
 * external storage, and copies shared-preferences XML files out as text and back in. The size
 * methods add up the lengths of the top-level entries of one directory and convert bytes to
 * megabytes, and the clear methods delete those entries. getCacheDir prefers the external files
 * path when storage is writable, falls back to internal files, and creates the directory and a
 * .nomedia marker. getSharedPrefs wraps a preferences file in a CDATA section and
 * restoreSharedPrefs strips those markers before writing, so the two work as a pair.
 */
package com.cyvivia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.cyvivia.log.MLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class UtilFileIO
{
	
	private static final String TAG = UtilFileIO.class.getName();
	
	public static final String DATABASES_DIR = "/databases";
	public static final String SHARED_PREFS_DIR = "/shared_prefs";
	/**
	 * A double, so the division in the size methods is floating point rather than integer.
	 */
	private static final double BYTES_IN_MB = 1024 * 1024;
	/**
	 * These markers wrap exported preferences text so it can be embedded as character data;
	 * restoreSharedPrefs removes them again.
	 */
	private static final String CDATA_BEGIN = "<![CDATA[";
	private static final String CDATA_END = "]]>";
	
	/**
	 * Only the direct children of the internal cache directory are counted, and File.length of a
	 * subdirectory does not include its contents. Returns 0 when the directory is missing or
	 * cannot be listed. For example, files of 1,048,576 and 524,288 bytes give 1,572,864 /
	 * 1,048,576 = 1.5 MB.
	 */
	public static double getInternalCacheSize(Context context)
	{
		long _cacheLength = 0;
		File internalCache = getInternalCacheDir(context);
        if ((internalCache != null) && (internalCache.exists()))
        {
            File[] files = internalCache.listFiles();

            if (files != null)
            {
                for (File file : files)
                {
                    _cacheLength += file.length();
                }
            }
        }
		
		double cacheSize = 0;
		try
		{
			cacheSize = new Long(_cacheLength).doubleValue() / BYTES_IN_MB;
		}
		catch (Exception e)
		{
			// ignore errors
		}
		return cacheSize;
	}
	
	/**
	 * Measures the directory returned by getCacheDir, not getExternalCacheDir, so calling it can
	 * create that directory and its .nomedia file as a side effect. The counting rules match
	 * getInternalCacheSize.
	 */
	public static double getExternalCacheSize(Context context)
	{
		long _cacheLength = 0;
		File imageCache = getCacheDir(context);
        if ((imageCache != null) && (imageCache.exists()))
        {
            File[] files = imageCache.listFiles();

            if (files != null)
            {
                for (File file : files)
                {
                    _cacheLength += file.length();
                }
            }
        }
		
		double cacheSize = 0;
		try
		{
			cacheSize = new Long(_cacheLength).doubleValue() / BYTES_IN_MB;
		}
		catch (Exception e)
		{
			// ignore errors
		}
		return cacheSize;
	}
	
	public static double getTotalCacheSize(Context context)
	{
		double total = 0.0;
		total += getInternalCacheSize(context);
		total += getExternalCacheSize(context);
		return total;
	}
		
	/**
	 * Runs only when external storage is mounted read-write, and empties both the external cache
	 * directory and the external files directory. The flag is overwritten for each file, so it
	 * reports the result of the last delete attempted. It stays false when nothing is visited or
	 * storage is not mounted. A non-empty subdirectory is not removed, because File.delete fails
	 * on it.
	 */
	public static boolean clearExternalCache(Context context)
	{
		boolean deleted = false;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			File imgCacheDir = getExternalCacheDir(context);
	
			if (imgCacheDir != null && imgCacheDir.exists())
			{
				for (File file : imgCacheDir.listFiles())
				{
					deleted = file.delete();
				}
			}
			
			imgCacheDir = getExternalFilesDir(context);
			if (imgCacheDir != null && imgCacheDir.exists())
			{
				for (File file : imgCacheDir.listFiles())
				{
					deleted = file.delete();
				}
			}
		}
		return deleted;
	}
	
	/**
	 * Deletes the top-level entries of the internal cache; the return value follows the same
	 * last-file rule as clearExternalCache.
	 */
	public static boolean clearInternalCache(Context context)
	{
		boolean deleted = false;
		File cacheDir = getInternalCacheDir(context);
		if (cacheDir != null && cacheDir.exists())
		{
			for (File file : cacheDir.listFiles())
			{
				deleted = file.delete();
			}
		}
		return deleted;
	}
	
	/**
	 * getExternalFilesDir always builds a File, so the internal fallback is taken only when
	 * external storage is not writable. The result can be a path that does not exist if mkdirs
	 * fails. The .nomedia file tells the media scanner to skip the directory, and a failure to
	 * create it is only logged.
	 */
	public static File getCacheDir(Context context)
	{
		File dir = null;
		if (externalStorageWriteable())
		{
			dir = getExternalFilesDir(context);
		}
		
		// If the external storage isn't available, try using the internal
		if (dir == null)
		{
			dir = getInternalFilesDir(context);
		}
		
		if (dir == null)
		{
			Log.e(TAG, "Unable to get cache directory.");
		}
		else
		{
			dir.mkdirs();
			File nomedia = new File(dir + "/.nomedia");
			if (!nomedia.exists())
			{
				try
				{
					nomedia.createNewFile();
				}
				catch (Exception e)
				{
					Log.w(UtilFileIO.class.getName(), "Failed to create .nomedia file");
				}
			}
		}
		return dir;
	}
	
	/**
	 * Builds the path by hand from the external storage root and the package name, without
	 * checking that it exists.
	 */
	public static File getExternalFilesDir(Context context)
	{
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() +  "/Android/data/" + context.getPackageName() + "/files");
	}
	
	public static File getInternalFilesDir(Context context)
	{
		return context.getFilesDir();
	}
	
	/**
	 * Uses the platform's external cache directory and, when that returns null, builds the same
	 * conventional path by hand.
	 */
	private static File getExternalCacheDir(Context context)
	{
		File cache = context.getExternalCacheDir();
		if (cache == null)
		{
			cache = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getPackageName() + "/cache/");
		}
		return cache;
	}
	
	/**
	 * When getCacheDir returns null, falls back to a directory obtained from getDir under the name
	 * "cache".
	 */
	private static File getInternalCacheDir(Context context)
	{
		File cache = context.getCacheDir();
		if (cache == null)
		{
			cache = context.getDir("cache", Context.MODE_WORLD_READABLE);
		}
		return cache;
	}

    /**
     *
     * @return True if you can read external storage
     */
	public static boolean externalStorageAvailable()
	{
		// Read-only mounts count as available here but not in externalStorageWriteable.
		return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState()) ||
			   Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

    /**
     *
     * @return True if you can write to external storage
     */
	public static boolean externalStorageWriteable()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	/**
	 * Returns the shared_prefs folder under the app data directory and creates it if absent. A
	 * failed mkdirs is only logged, so the returned File may not exist. The result is null only
	 * when getDataDir returns null.
	 */
	public static File getSharedPrefsDir(Context context)
	{
		File prefsDir = null;
		File dataDir = getDataDir(context);
		if (dataDir == null)
		{
			Log.d(TAG, "Data dir is null. Unable to retrieve shared prefs dir.");
		}
		else
		{
			prefsDir = new File(dataDir, SHARED_PREFS_DIR);
			if (!prefsDir.exists())
			{
				Log.d(TAG, "Shared prefs dir didn't exist. Trying to create it...");
				if (!prefsDir.mkdirs())
				{
					Log.d(TAG, "Unable to create shared prefs dir.");
				}
				else
				{
					Log.d(TAG, "Successfully created shared prefs dir");
				}
			}
		}
		return prefsDir;
	}
	
	/**
	 * Reads the data directory from this package's ApplicationInfo; the result is null when the
	 * package lookup fails or the field is null.
	 */
	public static File getDataDir(Context context)
	{
		File data = null;
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null)
			{
				ApplicationInfo appInfo = packageInfo.applicationInfo;
				if (appInfo != null && appInfo.dataDir != null)
				{
					 data = new File(appInfo.dataDir);
				}
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// ignore
		}
		return data;
	}
	
	/**
	 * Returns null when the file is missing or reading fails. Every line gets a trailing "\n", so
	 * a one-line file holding <map /> yields "<![CDATA[<map />\n]]>" and "\r\n" endings come back
	 * as "\n".
	 */
	public static String getSharedPrefs(Context context, String prefFile)
	{
		String prefs = null;
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(new File(getSharedPrefsDir(context), prefFile + ".xml")));
			StringBuilder sb = new StringBuilder(CDATA_BEGIN);
			String line;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line).append("\n");
			}
			sb.append(CDATA_END);
			
			prefs = sb.toString();
		}
		catch (FileNotFoundException e)
		{
			MLog.error(TAG, "Shared prefs file '" + prefFile + "' doesn't exist", e);
		}
		catch (IOException e)
		{
			MLog.error(TAG, e.getMessage(), e);
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}
		return prefs;
	}
	
	public static void restoreSharedPrefs(Context context, String prefsName, String prefsXML)
	{
		// Write the shared prefs to the file system
		Writer writer = null;
		try
		{
			writer = new OutputStreamWriter(new FileOutputStream(new File(UtilFileIO.getSharedPrefsDir(context), prefsName + ".xml")), Charset.forName("UTF-8"));
			// Removes every occurrence of the markers, not only the outer pair added by
			// getSharedPrefs. A null prefsXML throws NullPointerException here; that is not an
			// IOException, so it escapes the method, and the finally block still closes the
			// writer.
			prefsXML = prefsXML.replace(CDATA_BEGIN, "").replace(CDATA_END, "");
			writer.write(prefsXML);
		}
		catch (IOException e)
		{
			MLog.error(TAG, e.getMessage(), e);
		}
		finally
		{
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException e)
				{
					// ignore
				}
			}
		}
	}
}
