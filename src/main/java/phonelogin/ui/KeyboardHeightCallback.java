/*
 * Receives the keyboard height reported by NavBarListener, and only when that height changes.
 */
package phonelogin.ui;

public interface KeyboardHeightCallback {
    void onHeightChanged(int height);
}
