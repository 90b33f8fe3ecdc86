/*
 * Draws one settings row with a label on the left and a read-only checkbox on the right, tinted
 * with the app's accent colour.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import app.theming.LocalAppColors

/**
 * checked defaults to false, and any change to it has to come from the caller passing a new value.
 */
@Composable
fun OptionToggle(
    modifier: Modifier = Modifier,
    option: String,
    checked: Boolean = false,
) {
    // fillMaxWidth is added after the caller's modifier, so the row spans its parent and
    // SpaceBetween pushes the checkbox to the far edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = CenterVertically,
    ) {
        Text(
            text = option,
            color = MaterialTheme.colors.onSurface,
            fontSize = 15.sp,
        )

        // Display only: the checkbox takes no clicks of its own
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(checkedColor = LocalAppColors.current.accent)
        )
    }
}
