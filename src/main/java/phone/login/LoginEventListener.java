/*
 * Declares an empty interface with no methods.
 */
package phone.login;

public interface LoginEventListener {
}
