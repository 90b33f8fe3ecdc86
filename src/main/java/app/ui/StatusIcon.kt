/*
 * Draws a 75 dp circular badge whose look depends only on whether the status equals ADD. ADD gets
 * full opacity, the theme's accent background and the glasses icon. Every other status gets 0.8
 * alpha, a fixed red background and the close icon. In both cases a 32 dp icon is centred inside
 * the circle.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.status.ChangeStatus
import io.elvizo.a9000.R

@Composable
fun StatusIcon(status: ChangeStatus){
    Box(modifier = Modifier
        .size(75.dp)
        .alpha(
            when (status == ChangeStatus.ADD) {
                true -> 1.0f
                false -> 0.8f
            }
        )
        .clip(CircleShape)
        .background(
            when (status == ChangeStatus.ADD) {
                // The accent comes from whichever theme provides LocalRbColors above this call.
                true -> LocalRbColors.current.accent
                false -> Color(0xFFD63C3D)
            }
        )){
        val icon = painterResource(
            when (status == ChangeStatus.ADD) {
                true -> R.drawable.ic_glasses
                false -> R.drawable.ic_close
            }
        )

        // A null contentDescription makes accessibility services skip the image, so the status is
        // given only by colour and icon.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.Center)
        )
    }

}
