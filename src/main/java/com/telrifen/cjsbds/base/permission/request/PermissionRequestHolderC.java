/*
 * Memberless final class; creating one stores no state and does no work.
 */
package com.telrifen.cjsbds.base.permission.request;

public final class PermissionRequestHolderC {
}
