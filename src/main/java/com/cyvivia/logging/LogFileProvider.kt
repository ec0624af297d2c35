/*
 * Turns the active log file into a shareable content URI through FileProvider, under the
 * "com.cyvivia.logs" authority.
 */
package com.cyvivia.logging

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LogFileProvider @Inject constructor(
	private val applicationContext: Context,
	private val loggingTree: FileLoggingTree
) : FileProvider()
{
	fun getLogFileContentUri(): Uri
	{
		return getUriForFile(applicationContext, "com.cyvivia.logs", loggingTree.logFile)
	}
}
