/*
 * Resolves a view model lazily. The first read of value calls the factory and store producers,
 * asks a new i0_2 for an instance of class a, and caches it in e. Later reads and isInitialized
 * then skip all of the producers.
 */
package androidx.lifecycle

import kotlin.reflect.KClass

/**
 * A [Lazy] that creates the view model of class [a] through [i0_2] on first access and caches it.
 */
class g0_2<VM : e0_2> @JvmOverloads constructor(
    viewModelClass: KClass<VM>,
    storeProducer: () -> l0_2,
    factoryProducer: () -> i0_2.b_2,
    extrasProducer: () -> d2.a_2
) : Lazy<VM> {
    /**
     * Null until the first read of value completes.
     */
    var e: VM? = null
    val a: KClass<VM> = viewModelClass
    val b: () -> l0_2 = storeProducer
    val c: () -> i0_2.b_2 = factoryProducer
    val d: () -> d2.a_2 = extrasProducer

    override val value: VM
        get() {
            val viewModel = e
            return if (viewModel == null) {
                val factory = c()
                val store = b()
                i0_2(
                    store,
                    factory,
                    d()
                ).a(a.java).also {
                    e = it
                }
            } else {
                viewModel
            }
        }

    override fun isInitialized(): Boolean = e != null
}
