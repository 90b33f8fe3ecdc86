package app.status

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Compose view that shows a read-later change; subclasses draw it from status, which recomposes
 * them when setStatus changes it.
 */
abstract class ListDataSource(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AbstractComposeView(context, attrs, defStyleAttr) {

    val status: MutableState<ChangeStatus> = mutableStateOf(ChangeStatus.ADD)

    fun setStatus(status: ChangeStatus) {
        this.status.value = status
    }
}
