/*
 * Draws one option of a single choice: a RadioButton, a 5 dp gap and the option label, all inside
 * one clickable Row.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.LocalFixedColors

@Composable
fun SwitchRow(
    selectedValue: Int,
    optionValue: Int,
    option: String,
    onClick: () -> Unit = {}
) {
    // The whole Row carries the click and the RadioButton's onClick is null, so tapping either the
    // button or the label runs the same onClick. The default onClick does nothing.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
    ) {
        RadioButton(
            selected = selectedValue==optionValue,
            colors = RadioButtonDefaults.colors(
                selectedColor = LocalFixedColors.current.blue,
            ),
            onClick = null,
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = option,
            color = MaterialTheme.colors.onBackground,
        )
    }
}

/**
 * SwitchRow under the name the settings screen calls it by.
 */
@Composable
fun switchRow(selectedValue: Int, optionValue: Int, option: String, onClick: () -> Unit = {}) =
    SwitchRow(selectedValue, optionValue, option, onClick)
