/*
 * Hosts a subclass-built TagSelectionContainer as the whole view of a bottom-sheet dialog and
 * links it to the app. Injection and event-bus registration happen in onCreate, and unregistration
 * happens in onDestroy. The container reports attachment and add-button clicks through its
 * Callbacks. The sheet answers by opening tag creation, and it passes each TagCreatedEvent's tag
 * back into the container.
 */
package com.cyvivia.tagselection

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvivia.TVSFApplication
import com.cyvivia.createtag.TagCreatedEvent
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.navigation.AppNavigator
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class TagSelectionBottomSheetFragment : BottomSheetDialogFragment(),
    TagSelectionContainer.Callbacks {

    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var eventBus: EventBus
    var callbacks: Callbacks? = null

    private var container: TagSelectionContainer? = null

    protected abstract fun createContainer(context: Context): TagSelectionContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before registerSafely, because eventBus is a lateinit field set by this
        // injection and touching it first would throw.
        TVSFApplication.component().inject(this)
        eventBus.registerSafely(this)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val container = createContainer(context!!)
        container.setCallbacks(this@TagSelectionBottomSheetFragment)
        // Kept for onEvent; until the view is created this is null, so any tag arriving earlier is
        // dropped by the safe call.
        this@TagSelectionBottomSheetFragment.container = container
        return container
    }

    override fun onAttached() {
        onContainerAttached()
    }

    protected abstract fun onContainerAttached()

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregisterSafely(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This runs only when the dialog is cancelled, such as by the back button or a tap
        // outside.
        callbacks?.onDismissed()
    }

    override fun onCreateTag() {
        appNavigator.navigateToCreateTag(context!!)
    }

    @Subscribe
    fun onEvent(event: TagCreatedEvent) {
        container?.onTagCreated(event.tag)
    }

    interface Callbacks {
        fun onDismissed()
    }
}
