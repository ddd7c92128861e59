package com.telrifen.cjsbds.ixrozo.selections.listener

/**
 * This interface declares no members, so implementing it adds no methods.
 */
interface SelectionItemClickListener
