package app.delay

class ValueEquals<T> : (T, T) -> Boolean {
    /**
     * Uses ==, so two nulls are equal and equals() decides otherwise.
     */
    override fun invoke(p1: T, p2: T): Boolean {
        return p1 == p2
    }
}
