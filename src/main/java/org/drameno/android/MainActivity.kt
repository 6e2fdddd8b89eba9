/*
 * Starts the app on the home screen: setContent builds a NavHost whose only route, "home", draws
 * HomeViews.Home with the view model and the NavController.
 */
package org.drameno.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.drameno.android.viewmodels.HomeViewModel
import org.drameno.android.views.HomeViews

/**
 * The app's start: a NavHost whose one destination is the home screen.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() scopes the HomeViewModel to this activity, so its games and layout
            // choice outlive recomposition and configuration changes.
            val viewModel: HomeViewModel = viewModel()
            NavHost(navController, startDestination = "home") {
                composable("home") { HomeViews.Home(viewModel, navController) }
            }
        }
    }
}
