package com.cyvivia

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Lets the background work of a finished test's program end before the next test's Robolectric
 * environment is set up. Work still running then posts to the main looper while that set-up runs it
 * without an application (ActivityThread.currentApplication() is null), which fails the next test.
 * Registered with surefire in pom.xml.
 */
class QuietBetweenTests : RunListener() {
    private val program = listOf("com.cyvivia.", "androidx.room.", "androidx.lifecycle.", "com.google.firebase.", "com.google.android.gms.", "okhttp3.", "retrofit2.")

    /** Whether a thread runs (not waits in) code of the program or the libraries it posts through. */
    private fun busy(thread: Thread, stack: Array<StackTraceElement>) = thread !== Thread.currentThread() &&
        thread.state == Thread.State.RUNNABLE &&
        stack.any { frame -> program.any { frame.className.startsWith(it) } && !frame.className.startsWith("com.cyvivia.stubs.server.") }

    override fun testFinished(description: Description) {
        val end = System.currentTimeMillis() + 5000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            if (Thread.getAllStackTraces().any { (thread, stack) -> busy(thread, stack) }) quietSince = System.currentTimeMillis()
            Thread.sleep(10)
        }
    }
}
