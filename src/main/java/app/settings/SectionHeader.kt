/*
 * Draws a titled settings section: the title in upper case and the primary colour, then an 8 dp
 * gap, then the caller's content in the same Column.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
    ) {
        // Kotlin's uppercase() does not depend on the locale, so the title is upper-cased the same
        // way in every device language. The padding is 15 dp at the sides and none above or below.
        Text(
            title.uppercase(),
            color = MaterialTheme.colors.primary,
            fontSize = 18.sp,
            modifier = Modifier
                .padding(15.dp, 0.dp),
        )
        Spacer(modifier = Modifier.height(8.dp))
        content()
    }
}

/**
 * SectionHeader under the name the settings screen calls it by.
 */
@Composable
fun sectionHeader(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
    SectionHeader(title, modifier, content)
