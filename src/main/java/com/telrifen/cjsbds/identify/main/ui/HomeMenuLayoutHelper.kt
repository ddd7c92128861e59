/*
 * Declares a class that is built from the home menu binding, which it neither stores nor uses.
 */
package com.telrifen.cjsbds.identify.main.ui

import com.telrifen.cjsbds.databinding.AiHomeMenuBinding

class HomeMenuLayoutHelper(menuBinding: AiHomeMenuBinding)
