/*
 * Adds no members to OnDragSelectListener; resetState checks the listener against this type.
 */
package com.telrifen.cjsbds.ixrozo.selections.listener

interface OnAdvancedDragSelectListener : OnDragSelectListener
