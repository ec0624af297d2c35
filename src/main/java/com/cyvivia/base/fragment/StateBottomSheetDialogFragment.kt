/*
 * Configures a bottom sheet dialog from open properties: subclasses override the values, and
 * onCreateDialog copies them onto the dialog and its behavior each time a dialog is created.
 */
package com.cyvivia.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class StateBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO, letting the behavior choose the peek height
     * itself.
     */
    protected open val peekHeight = -1
    protected open val dismissDialogWithAnimation = false
    protected open val fitToContents = true
    protected open val expandedOffset = 0
    protected open val skipCollapsed = false
    /**
     * Null skips registration; otherwise every newly created dialog adds this callback to its
     * behavior.
     */
    protected open val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    protected open val isGestureInsetBottomIgnored = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        sheetDialog.dismissWithAnimation = dismissDialogWithAnimation

        sheetDialog.behavior.apply {
            // The qualified this@ is required because bare names inside apply resolve to the
            // behavior's own properties.
            peekHeight = this@StateBottomSheetDialogFragment.peekHeight
            isFitToContents = fitToContents
            skipCollapsed = this@StateBottomSheetDialogFragment.skipCollapsed
            // The behavior rejects negative offsets
            expandedOffset = this@StateBottomSheetDialogFragment.expandedOffset.coerceAtLeast(0)
            isGestureInsetBottomIgnored = this@StateBottomSheetDialogFragment.isGestureInsetBottomIgnored

            bottomSheetCallback?.let { cb -> addBottomSheetCallback(cb) }
        }

        return sheetDialog
    }
}
