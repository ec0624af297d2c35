package com.cyvivia.firebase.util

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError

/**
 * No-op [ChildEventListener], so subclasses only override the callbacks they need.
 */
open class ChildEventListenerAdapter : ChildEventListener {

    /**
     * Only the previous-child key may be null.
     */
    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {}

    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {}

    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {}

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {}

    /**
     * Cancellation is ignored unless a subclass overrides this.
     */
    override fun onCancelled(databaseError: DatabaseError) {}

}
