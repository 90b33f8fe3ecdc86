/*
 * Draws a rounded read-later button whose look depends on a ChangeStatus. ADD gives full opacity,
 * the theme's primary color, an add icon and the read-later label. Any other status gives 0.8
 * alpha, a fixed red, a remove icon and the remove label.
 */
package app.readlater

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.status.ChangeStatus
import app.ui.LocalRbColors
import io.elvizo.a9000.R

object ReadLaterButton {

    /**
     * Each branch tests only for ADD, so every other ChangeStatus value gets the remove styling.
     * The background is applied after the clip, so the fill takes the rounded shape, and the
     * padding sits inside it.
     */
    @Composable
    fun showButton(status: ChangeStatus) =
        Row(
            modifier = Modifier.wrapContentSize()
                .alpha(if (status == ChangeStatus.ADD) 1f else 0.8f)
                .clip(RoundedCornerShape(100))
                .background(
                    if (status == ChangeStatus.ADD) LocalRbColors.current.primary
                    else Color(0xFFD63C3D)
                ).padding(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The 32 by 32 dp icon is centered vertically, overriding the Row's Top alignment. Its
            // content description is null.
            Image(
                painter = painterResource(
                    if (status == ChangeStatus.ADD) R.drawable.ic_add
                    else R.drawable.ic_remove
                ),
                contentDescription = null,
                modifier = Modifier.width(32.dp).height(32.dp).align(Alignment.CenterVertically)
            )

            Spacer(modifier = Modifier.width(10.dp))

            // Both labels are uppercased after the string resource is loaded.
            Text(
                text =
                if (status == ChangeStatus.ADD) stringResource(R.string.generic_readLater).uppercase()
                else stringResource(R.string.readlater_press_remove).uppercase(),
                modifier = Modifier.align(Alignment.CenterVertically).padding(end = 10.dp),
                color = Color.White,
                fontSize = 15.sp
            )
        }

}
