/*
 * Holds one shared, unsynchronized, untyped list.
 */
package phone.login;

import java.util.ArrayList;

public abstract class PendingQueue {
    public static final ArrayList pendingList = new ArrayList();
}
