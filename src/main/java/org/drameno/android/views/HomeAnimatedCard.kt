/*
 * Shows the home card body inside a Material card, and the invoke extension can run only where an
 * AnimatedVisibilityScope is the receiver.
 */
package org.drameno.android.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.drameno.android.viewmodels.HomeViewModel

internal class HomeAnimatedCard(val iconSize: Float, val refreshUser: MutableState<Boolean>, val viewModel: HomeViewModel, val navController: NavHostController, val openAppBarExtra: MutableState<Boolean>) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Padding comes before fillMaxWidth, so the card spans the full width less 16dp on each
        // side and keeps 8dp above and below.
        Card(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
            shape = MaterialTheme.shapes.medium) {
            HomeCardBody(iconSize, refreshUser, viewModel, navController, openAppBarExtra)
        }
    }
}
