/*
 * Runnable that passes the stored permission list and the handler's c field to one of two static
 * PermissionHandler methods, chosen by kind. Each call also gets a new com.hjq.permissions.b built
 * from the handler and a different int.
 */
package app.permission.compat;

import com.hjq.permissions.PermissionHandler;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestTask implements Runnable {
    public final int kind;
    public final PermissionHandler handler;
    public final List $permissions;

    public PermissionRequestTask(PermissionHandler permissionHandler, ArrayList arrayList, int i) {
        this.kind = i;
        this.handler = permissionHandler;
        this.$permissions = arrayList;
    }

    @Override
    public final void run() {
        PermissionHandler permissionHandler = this.handler;
        switch (this.kind) {
            case 0:
                // getClass() here acts only as a null check: a null handler throws
                // NullPointerException before the static call.
                permissionHandler.getClass();
                PermissionHandler.a(permissionHandler.c, this.$permissions, new com.hjq.permissions.b(permissionHandler, 1));
                return;
            // Any kind other than 0 takes this branch. It pairs method b with int 0, where kind 0
            // pairs method a with int 1.
            default:
                permissionHandler.getClass();
                PermissionHandler.b(permissionHandler.c, this.$permissions, new com.hjq.permissions.b(permissionHandler, 0));
                return;
        }
    }
}
