/*
 * Bridges a Compose text action-mode callback to the platform primary action mode. Creation and
 * item clicks go to the callback; unlike the floating variant, it supplies no content rectangle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.actionmode

import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback

class ActionModeCallbackAdapter(private val callback: TextActionModeCallback) : android.view.ActionMode.Callback {
    override fun onCreateActionMode(mode: android.view.ActionMode?, menu: android.view.Menu?): Boolean {
        callback.onCreateActionMode(mode, menu)
        // Always returns true, so the mode is shown whatever the callback did to the menu.
        return true
    }

    override fun onPrepareActionMode(mode: android.view.ActionMode?, menu: android.view.Menu?): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: android.view.ActionMode?, item: android.view.MenuItem?): Boolean {
        return callback.onActionItemClicked(mode, item)
    }

    override fun onDestroyActionMode(mode: android.view.ActionMode?) {
    }
}
