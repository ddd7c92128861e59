/*
 * Declares no members; DragSelectionProcessor stores its handler as this type.
 */
package com.telrifen.cjsbds.ixrozo.selections.listener

interface ISelectionHandler
