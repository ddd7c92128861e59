/*
 * Treats any two values of type T as equal when the `==` operator says so.
 */
package app.delay

class ValueEquals<T> : (T, T) -> Boolean {
    override fun invoke(first: T, second: T): Boolean {
        return first == second
    }
}
