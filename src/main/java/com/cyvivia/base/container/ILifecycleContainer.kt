/*
 * Declares start, stop and destroy callbacks for implementers to receive lifecycle events.
 */
package com.cyvivia.base.container

interface ILifecycleContainer {
    fun onStart()
    fun onStop()
    fun onDestroy()
}
