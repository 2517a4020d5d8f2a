package com.dordelix.Smart.TVRemote.smart_tv_models

/** One row of the brand list: the name shown and the canonical class name of its remote screen. */
class ThemesCharastersModel(val brandName: String, val remoteClassName: String?)
