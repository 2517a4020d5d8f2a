/*
 * Holds one selectable language: its display name, language code and country code.
 */
package com.dordelix.Smart.TVRemote.smart_tv_models

data class LanguageModel(var languageName:String, val languageCode:String, val countryCode:String)
