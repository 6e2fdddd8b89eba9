/*
 * Draws the home screen from a HomeViewModel: a search field, a button that opens a card for
 * switching layout, the games as an adaptive grid or a list, and two dialogs. Home owns the
 * screen's short-lived state and passes those MutableStates down to the items, which write them
 * back. A tap runs a game at once. A long press stores the game in selectedModel and opens the
 * actions dialog, whose Run calls the same HomeViewModel.run. Failures from run land in showError
 * and show as an error dialog.
 */
package org.drameno.android.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import org.drameno.android.R
import org.drameno.android.viewmodels.GameModel
import org.drameno.android.viewmodels.HomeViewModel

object HomeViews {
    /**
     * The home screen: the search field with the app-bar card's button, the games as a grid or a
     * list, and dialogs for a game's actions and for errors.
     */
    @Composable
    fun Home(viewModel: HomeViewModel, navController: NavHostController) {
        // These are remembered in composition only, so unlike listLayout in the view model they
        // reset when the activity is recreated.
        val query = remember { mutableStateOf("") }
        val showAppActions = remember { mutableStateOf(false) }
        val showLoading = remember { mutableStateOf(false) }
        // Holds no game until a long press sets it; the actions dialog only opens after that.
        val selectedModel = remember { mutableStateOf(GameModel()) }
        val showError = remember { mutableStateOf("") }
        val refreshUser = remember { mutableStateOf(false) }
        val openAppBarExtra = remember { mutableStateOf(false) }
        val context = LocalContext.current
        val list = viewModel.games
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f).padding(8.dp),
                    label = { Text(stringResource(R.string.search)) }, singleLine = true)
                // Toggles the card; the card's own action also closes it.
                IconButton({ openAppBarExtra.value = !openAppBarExtra.value }) {
                    Icon(Icons.Default.MoreVert, stringResource(R.string.more))
                }
            }
            AnimatedVisibility(openAppBarExtra.value) {
                with(HomeAnimatedCard(24f, refreshUser, viewModel, navController, openAppBarExtra)) { invoke() }
            }
            if (showLoading.value) LinearProgressIndicator()
            // The layout choice lives in the view model and starts as the grid.
            if (viewModel.listLayout.value) {
                LazyColumn {
                    // Built once per LazyColumn content pass and shared by every row; it receives
                    // the query and the dialog states that each row writes.
                    val itemContent = ListItemContent(list, query, viewModel, showAppActions, showLoading, selectedModel, showError)
                    items(list.size, ListItemKey(GameModel::path, list), ListItemContentType(ListContentTypeDefault, list)) { index ->
                        with(itemContent) { invoke(index) }
                    }
                }
            } else {
                // Adaptive cells fit as many columns of at least 120dp as the width allows, so a
                // 360dp wide screen gets three.
                LazyVerticalGrid(GridCells.Adaptive(120.dp),
                    content = HomeGridContent(list, query, viewModel, showAppActions, showLoading, selectedModel, showError))
            }
        }
        if (showAppActions.value) {
            val close = { showAppActions.value = false }
            // Run closes the dialog, then runs the selected game with the screen's loading and
            // error states; the title falls back to blank when the game has none.
            AlertDialog(close, {
                TextButton({ close(); viewModel.run(context, selectedModel.value, showLoading, showError) }) { Text(stringResource(R.string.run)) }
            }, dismissButton = { TextButton(close) { Text(stringResource(R.string.close)) } }, title = { Text(selectedModel.value.titleName ?: "") })
        }
        // Shown while showError holds a message; OK or dismissing clears it, which hides the
        // dialog again.
        if (showError.value.isNotEmpty()) {
            val close = { showError.value = "" }
            AlertDialog(close, { TextButton(close) { Text(stringResource(android.R.string.ok)) } }, text = { Text(showError.value) })
        }
    }

    /**
     * One grid cell with the game's title.
     */
    @Composable
    fun GridGameItem(model: GameModel, viewModel: HomeViewModel, showAppActions: MutableState<Boolean>, showLoading: MutableState<Boolean>, selectedModel: MutableState<GameModel>, showError: MutableState<String>) {
        // Reuses the list item with a fixed 96dp height in place of full width, so grid cells line
        // up in even rows.
        ListGameItem(model, viewModel, showAppActions, showLoading, selectedModel, showError, Modifier.padding(4.dp).height(96.dp))
    }

    /**
     * One list row with the game's title, or a grid cell given its modifier. A tap runs the game; a
     * long press selects it and shows its actions.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ListGameItem(model: GameModel, viewModel: HomeViewModel, showAppActions: MutableState<Boolean>, showLoading: MutableState<Boolean>, selectedModel: MutableState<GameModel>, showError: MutableState<String>, modifier: Modifier = Modifier.fillMaxWidth().padding(8.dp, 4.dp)) {
        val context = LocalContext.current
        // The trailing lambda is combinedClickable's onClick: a plain tap runs the game without
        // selecting it.
        Card(modifier.combinedClickable(onLongClick = {
            selectedModel.value = model
            showAppActions.value = true
        }) { viewModel.run(context, model, showLoading, showError) }) {
            Text(model.titleName ?: "", Modifier.padding(16.dp))
        }
    }
}

/**
 * The app-bar card's one action: switches the games between the grid and the list layout, then
 * closes the card.
 */
@Composable
fun HomeCardBody(iconSize: Float, refreshUser: MutableState<Boolean>, viewModel: HomeViewModel, navController: NavHostController, openAppBarExtra: MutableState<Boolean>) {
    val listLayout = viewModel.listLayout
    // One tap flips between grid and list and closes the card, so the new layout shows with the
    // card out of the way.
    Row(Modifier.fillMaxWidth().clickable {
        listLayout.value = !listLayout.value
        openAppBarExtra.value = false
    }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.Menu, null, Modifier.size(iconSize.dp))
        // The label names the layout a tap switches to: the grid label while the list is shown,
        // the list label otherwise.
        Text(stringResource(if (listLayout.value) R.string.grid else R.string.list), Modifier.padding(start = 8.dp))
    }
}
