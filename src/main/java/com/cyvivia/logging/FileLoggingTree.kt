/*
 * Sends Timber log calls to a logback file appender so messages are kept on the device. Building
 * the tree resets logback and attaches a rolling file appender to the root logger. After that,
 * each Timber call reaches log, which prefixes the tag and forwards the message to an SLF4J logger
 * by priority. Rolled files sit beside logFile in the same directory.
 */
package com.cyvivia.logging

import android.content.Context
import android.util.Log

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy
import ch.qos.logback.core.util.StatusPrinter

import java.io.File
import java.nio.charset.Charset

import javax.inject.Inject
import javax.inject.Singleton

import org.slf4j.LoggerFactory

import timber.log.Timber

/**
 * Logs to a file on the device
 */
@Singleton
class FileLoggingTree @Inject constructor(
	context: Context
) : Timber.DebugTree()
{
	companion object
	{
		private val logger = LoggerFactory.getLogger(FileLoggingTree::class.java)

		private var LOG_PREFIX = "tvsf"
	}

	/**
	 * These initializers run before the init block, which matters because configureLogger reads
	 * logFileName.
	 */
	val logDirectory = "${context.filesDir}/logs"
	val logFileName = logDirectory + "/" + LOG_PREFIX + "-latest.txt"
	val logFile: File
		get() = File(this.logFileName)

	init
	{
		configureLogger(this.logDirectory)
	}

	private fun configureLogger(logDirectory: String)
	{
		val context = LoggerFactory.getILoggerFactory() as LoggerContext
		// Resetting drops any earlier logback configuration, so only the appender added below
		// stays attached to the root logger.
		context.reset()

		val rollingFileAppender = RollingFileAppender<ILoggingEvent>()

		rollingFileAppender.context = context
		rollingFileAppender.isAppend = true
		rollingFileAppender.file = this.logFileName

		val started = SizeAndTimeBasedFNATP<ILoggingEvent>()
		started.context = context
		// A roll happens when the active file passes 1MB or when the date in the pattern changes;
		// %i numbers the rolls within one day.
		started.maxFileSize = "1MB"

		val rollingPolicy = TimeBasedRollingPolicy<ILoggingEvent>()
		rollingPolicy.context = context
		rollingPolicy.fileNamePattern = logDirectory + "/" + LOG_PREFIX + ".%d{yyyy-MM-dd}.%i.txt"
		// Archived files are kept for five periods of the date pattern, and older ones are
		// deleted.
		rollingPolicy.maxHistory = 5
		rollingPolicy.timeBasedFileNamingAndTriggeringPolicy = started
		// The policy needs its parent appender so it knows which active file to rename.
		rollingPolicy.setParent(rollingFileAppender)
		rollingPolicy.start()

		val logEncoder = PatternLayoutEncoder()
		logEncoder.context = context
		logEncoder.charset = Charset.forName("UTF-8")
		logEncoder.pattern = "%date %level [%thread] %msg%n"
		logEncoder.start()

		rollingFileAppender.rollingPolicy = rollingPolicy
		rollingFileAppender.encoder = logEncoder
		rollingFileAppender.start()

		// add the newly created appenders to the root logger
		// qualify Logger to disambiguate from org.slf4j.Logger
		val root = LoggerFactory.getLogger("ROOT") as ch.qos.logback.classic.Logger
		// Loggers with no level of their own inherit INFO, so the logger.debug calls below are
		// discarded.
		root.level = Level.INFO
		root.addAppender(rollingFileAppender)

		// print any status messages (warnings, etc) encountered in logback config
		StatusPrinter.print(context)
	}

	override fun log(
		priority: Int,
		tag: String?,
		message: String,
		t: Throwable?
	)
	{
		val messageToLog = "$tag: $message"
		// Priorities with no branch here, such as VERBOSE and ASSERT, write nothing.
		when (priority)
		{
			Log.DEBUG -> logger.debug(messageToLog)
			Log.INFO -> logger.info(messageToLog)
			Log.WARN -> logger.warn(messageToLog)
			Log.ERROR -> logger.error(messageToLog)
		}
	}
}
