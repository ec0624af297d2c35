package com.cyvivia.presentation.extensions

import org.greenrobot.eventbus.EventBus

/**
* [EventBus.register] only if not previously registered
* @param subscriber to be registered
*/
fun EventBus.registerSafely(subscriber: Any) {
  // EventBus throws if a subscriber registers twice, so repeat calls return here.
  if (isRegistered(subscriber)) return

  register(subscriber)
}

/**
* [EventBus.unregister] only if not previously unregistered
* @param subscriber to be unregistered
*/
fun EventBus.unregisterSafely(subscriber: Any) {
  // Skips unknown subscribers, so calling this twice does nothing.
  if (isRegistered(subscriber)) unregister(subscriber)
}
