/*
 * Holds one onboarding page: a drawable resource id, a title and a description.
 */
package com.dordelix.Smart.TVRemote.smart_tv_adapters

data class BoardingUiItem(
    val image: Int,
    val title: String,
    val description: String
)
