/*
 * Function object whose every invoke builds a new BaseLoginHelper; instance shares the factory,
 * not a helper.
 */
package phone.login

class HolderFactory : () -> BaseLoginHelper {

    companion object {
        val instance: HolderFactory = HolderFactory();
    }

    override fun invoke(): BaseLoginHelper {
        return BaseLoginHelper()
    }
}
