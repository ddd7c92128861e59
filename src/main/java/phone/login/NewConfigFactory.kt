/*
 * Creates a fresh LazyHolder on every call; the shared instance is the factory, not a holder.
 */
package phone.login

import phonelogin.ui.LazyHolder

class NewConfigFactory : () -> LazyHolder {

    override fun invoke(): LazyHolder = LazyHolder()

    companion object {

        @JvmField
        val instance: () -> LazyHolder = NewConfigFactory()
    }
}
