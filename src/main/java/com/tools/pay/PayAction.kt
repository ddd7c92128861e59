package com.tools.pay

/** A pay step handed to a worker thread; DispatchTask (type 8) runs it there. */
fun interface PayAction {
    fun run()

    companion object {
        @JvmStatic
        fun execute(action: PayAction) = action.run()
    }
}
