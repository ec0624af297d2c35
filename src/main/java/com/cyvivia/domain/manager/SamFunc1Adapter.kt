package com.cyvivia.domain.manager

import rx.functions.Func1

// Adapts a Kotlin function to RxJava's Func1.
internal class SamFunc1Adapter(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {

  /**
   * Input and result stay untyped, so callers must cast the result themselves.
   */
  override fun call(value: Any?): Any? {
    return function.invoke(value)
  }
}
