/*
 * Stacks caller-supplied content above a short description text, with a small gap between them.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DescribedSection(description: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier,
    ) {
        content()
        Spacer(
            modifier = Modifier.height(4.dp)
        )
        // The description is drawn at half opacity and indented horizontally, while the content
        // keeps the column's own edges; the caller's modifier styles only the outer column.
        Text(
            text = description,
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier
                .alpha(0.5f)
                .padding(horizontal = 15.dp),
            fontSize = 12.5.sp,
        )
    }
}
