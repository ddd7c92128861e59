package phone.login

/**
 * Passes the lazily held string through StringTransformer.
 */
object LazyStringProvider {
    /**
     * StringTransformer runs on every call, and its result is not cached.
     */
    operator fun invoke(): String = StringTransformer(LazyConstantsHolder.encoded.value)
}
