/*
 * Bridges a Compose text action-mode callback to the platform floating action mode. Creating the
 * mode and item clicks go to the wrapped callback, and the position the platform asks for comes
 * from the callback's rect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.actionmode

import androidx.compose.ui.platform.actionmodecallback.TextActionModeCallback

class ActionModeCallback2Adapter(private val callback: TextActionModeCallback) : android.view.ActionMode.Callback2() {
    override fun onCreateActionMode(mode: android.view.ActionMode?, menu: android.view.Menu?): Boolean {
        callback.onCreateActionMode(mode, menu)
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

    override fun onGetContentRect(mode: android.view.ActionMode?, view: android.view.View?, outRect: android.graphics.Rect?) {
        val rect = callback.rect
        // toInt truncates, so a left edge of 10.7 becomes 10; a null outRect is left unset.
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }
}
