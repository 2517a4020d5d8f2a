package com.dordelix.Smart.TVRemote.smart_tv_utils

import com.dordelix.Smart.TVRemote.smart_tv_models.LanguageModel

/** A tapped language row (LanguageAdapter → LanguageActivity). */
interface OnLanguageSelectedListener {
    fun onLanguageSelected(model: LanguageModel)
}
