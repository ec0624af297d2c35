/*
 * Turns the current log file into a content URI under the com.cyvivia.logs authority through the
 * support FileProvider.
 */
package com.cyvivia.shared.log

import android.content.Context
import android.net.Uri
import android.support.v4.content.FileProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogFileProvider @Inject
constructor(private val applicationContext: Context, private val loggingTree: FileLoggingTree) : FileProvider() {

    val logFileContentUri: Uri
        get() {
            // Throws if the file lies outside the provider's configured paths.
            return getUriForFile(applicationContext, "com.cyvivia.logs", loggingTree.logFile)
        }
}
