package com.cyvivia.domain.firebase.util

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/**
 * No-op [ChildEventListener], so subclasses only override the callbacks they need.
 */
open class ChildEventListenerAdapter : ChildEventListener {

    /**
     * Parameters are nullable, so overriding subclasses must handle a null snapshot or
     * previous-child key.
     */
    override fun onChildAdded(dataSnapshot: DataSnapshot?, s: String?) {}

    override fun onChildChanged(dataSnapshot: DataSnapshot?, s: String?) {}

    override fun onChildMoved(dataSnapshot: DataSnapshot?, s: String?) {}

    override fun onChildRemoved(dataSnapshot: DataSnapshot?) {}

    /**
     * Cancellation is ignored unless a subclass overrides this.
     */
    override fun onCancelled(databaseError: DatabaseError?) {}

}
