/*
 * Routes Timber log calls into logback so that messages are written to rolling text files in a
 * logs folder under the app's files directory. Construction resets logback's shared context and
 * attaches one rolling appender to the root logger. Each log call then goes through a class-level
 * slf4j logger to that appender. Building a second instance would reset the context and configure
 * it again.
 */
package com.cyvivia.shared.log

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
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import timber.log.Timber

/**
 * A logging tree that writes log messages to files.
 *
 * Uses logback to handle the file writing.
 */
@Singleton
class FileLoggingTree @Inject constructor(context: Context) : Timber.DebugTree() {

    val logDirectory = context.filesDir.toString() + "/logs"
    val logFileName = "$logDirectory/$LOG_PREFIX-latest.txt"

    val logFile: File
        get() = File(logFileName)

    init {
        configureLogger(logDirectory)
    }

    private fun configureLogger(logDirectory: String) {
        // reset the default context (which may already have been initialized)
        val context = LoggerFactory.getILoggerFactory() as LoggerContext
        // Clears appenders and levels left by any earlier configuration, so only the appender
        // built below is attached.
        context.reset()

        val logback = RollingFileAppender<ILoggingEvent>().apply {
            setContext(context)
            isAppend = true
            file = logFileName
        }

        val magicSauce = SizeAndTimeBasedFNATP<ILoggingEvent>().apply {
            setContext(context)
            // A file also rolls once it passes 1MB, and %i then numbers the files written on the
            // same day, starting at 0.
            setMaxFileSize("1MB")
        }

        val rollingPolicy = TimeBasedRollingPolicy<ILoggingEvent>().apply {
            setContext(context)
            fileNamePattern = logDirectory + "/" + LOG_PREFIX + ".%d{yyyy-MM-dd}.%i.txt"
            // Counts periods of the date pattern, which here are days, so archives older than five
            // days are deleted.
            setMaxHistory(5)
            setTimeBasedFileNamingAndTriggeringPolicy(magicSauce)
            // The policy reads the active file name from its parent appender.
            setParent(logback)
        }
        rollingPolicy.start()

        val encoder = PatternLayoutEncoder().apply {
            setContext(context)
            charset = Charset.forName("UTF-8")
            // pattern without the logger name
            pattern = "%date %level [%thread] %msg%n"
        }
        encoder.start()

        // The policy and encoder are started before the appender, which needs both in place when
        // it starts.
        logback.rollingPolicy = rollingPolicy
        logback.encoder = encoder
        logback.start()

        val defaultLogger = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME) as ch.qos.logback.classic.Logger
        // With an INFO threshold, DEBUG calls from log are dropped before they reach the file.
        defaultLogger.level = Level.INFO
        defaultLogger.addAppender(logback)

        // print any status messages which might have been triggered by logback
        StatusPrinter.print(context)
    }

    override fun log(priority: Int, tag: String?, message: String?, t: Throwable?) {
        // prefix all log entries with the tag
        val msg = "$tag: $message"
        // VERBOSE and ASSERT match no branch, so they are not written.
        when (priority) {
            Log.DEBUG -> logger.debug(msg)
            Log.INFO -> logger.info(msg)
            Log.WARN -> logger.warn(msg)
            Log.ERROR -> logger.error(msg)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger(FileLoggingTree::class.java)
        private const val LOG_PREFIX = "tvsf"
    }
}
