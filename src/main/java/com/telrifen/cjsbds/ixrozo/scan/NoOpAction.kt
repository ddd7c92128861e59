/*
 * Defines a no-argument, no-result callback type and a shared do-nothing instance.
 */
package com.telrifen.cjsbds.ixrozo.scan

internal typealias NoOpAction = () -> Unit

internal val emptyAction: NoOpAction = {}
