/*
 * One static, process-wide raw ArrayList, shared by every caller and not synchronized.
 */
package phonelogin.ui;

import java.util.ArrayList;

public abstract class ListHolder {
    public static final ArrayList items = new ArrayList();
}
