/*
 * Declares an empty final class with no fields or methods.
 */
package phone.login;

public final class EmptyPlaceholder {}
