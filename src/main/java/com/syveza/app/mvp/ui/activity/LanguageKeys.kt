package com.syveza.app.mvp.ui.activity

/** The store key of the language picked in LanguageActivity (see LanguageHelper for the values). */
const val languageKey = "app_language"

/** No language picked: follow the system. */
const val languageAuto = -1
