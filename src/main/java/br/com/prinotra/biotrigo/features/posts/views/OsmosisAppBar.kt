package br.com.prinotra.biotrigo.features.posts.views

import androidx.compose.runtime.Composable

/**
 * Top bar of the posts screen: the bar built in ComposableSingletonsPostsViewKt, whose
 * notifications icon opens the notifications list.
 */
@Composable
fun OsmosisAppBar() = ComposableSingletonsPostsViewKt.topBarLambda()
