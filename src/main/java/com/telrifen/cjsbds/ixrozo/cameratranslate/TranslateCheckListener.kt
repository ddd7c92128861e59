package com.telrifen.cjsbds.ixrozo.cameratranslate

/**
 * Marker interface; it declares no members.
 */
interface TranslateCheckListener
