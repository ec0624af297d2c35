/*
 * Empty event class with no state; only its type carries meaning.
 */
package com.cyvivia.todo

class ReloadTodoEvent
