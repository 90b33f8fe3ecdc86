/*
 * Plain text field with a placeholder overlay. The caller owns the text and receives every edit
 * through onValueChange.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
) {

    // Both children are aligned to the start of the box, so the placeholder sits where typed text
    // begins.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // value comes from the caller, so edits only appear if onValueChange feeds the new string
        // back into value.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            textStyle = TextStyle(
                color = MaterialTheme.colors.onSurface,
                fontSize = 15.sp,
            ),
        )

        // Shown only while value is empty, at half opacity and the same size as the input text.
        // Typing the first character hides it.
        if (value.isEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier.alpha(.5f),
                color = MaterialTheme.colors.onSurface,
                fontSize = 15.sp,
            )
        }
    }
}
