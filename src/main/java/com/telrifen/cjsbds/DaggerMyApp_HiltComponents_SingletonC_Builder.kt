/*
 * Declares an empty class with no members and no behaviour.
 */
package com.telrifen.cjsbds

class DaggerMyApp_HiltComponents_SingletonC_Builder
