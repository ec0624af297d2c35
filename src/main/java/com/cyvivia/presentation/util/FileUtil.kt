package com.cyvivia.presentation.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset

object FileUtil {
    private val TAG = FileUtil::class.java.name

    var SHARED_PREFS_DIR = "/shared_prefs"
        private set
    private var CDATA_BEGIN = "<![CDATA["
    private var CDATA_END = "]]>"

    /**
     * Returns the shared prefs dir inside the app's data dir, creating it if it doesn't exist yet.
     *
     * @param context the context
     * @return the shared prefs dir or null if there was a problem building it
     */
    fun getSharedPrefsDir(context: Context): File? {
        val dataDir = getDataDir(context)
        if (dataDir == null) {
            Log.d(TAG, "Data dir is null. Unable to retrieve shared prefs dir.")
            return null
        }

        // The leading slash in SHARED_PREFS_DIR does not make this a root path; File(parent,
        // child) still resolves it under dataDir.
        val sharedPrefsDir = File(dataDir, SHARED_PREFS_DIR)
        if (!sharedPrefsDir.exists()) {
            Log.d(TAG, "Shared prefs dir didn't exist. Trying to create it...")
            // A failed mkdirs is only logged; the path is returned anyway.
            val successfullyMade = sharedPrefsDir.mkdirs()
            if (!successfullyMade) {
                Log.d(TAG, "Unable to create shared prefs dir.")
            } else {
                Log.d(TAG, "Successfully created shared prefs dir")
            }
        }

        return sharedPrefsDir
    }

    fun getDataDir(context: Context): File? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            if (packageInfo != null) {
                val applicationInfo = packageInfo.applicationInfo

                // The safe call covers a PackageInfo whose applicationInfo is null; the null check
                // also lets dataDir be passed to File directly.
                if (applicationInfo?.dataDir != null) {
                    return File(applicationInfo.dataDir)
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            // In practice, this should never happen, as we're looking up our own app's package
        }

        return null
    }

    fun restoreSharedPrefs(context: Context, sharedPrefsFileName: String, preferencesString: String) {
        var writer: Writer? = null
        try {
            // FileOutputStream truncates any existing file of this name. ".xml" is appended to the
            // given name.
            writer = OutputStreamWriter(FileOutputStream(
                    File(FileUtil.getSharedPrefsDir(context), "$sharedPrefsFileName.xml")),
                    Charset.forName("UTF-8"))

            // clean up the string for storage
            writer.write(preferencesString.replace(CDATA_BEGIN, "").replace(CDATA_END, ""))
        } catch (e: IOException) {
            // Failures are only logged, so the caller cannot tell whether the write happened.
            Log.e(TAG, e.message, e)
        } finally {
            try {
                writer?.close()
            } catch (ignored: IOException) {
            }

        }
    }
}
