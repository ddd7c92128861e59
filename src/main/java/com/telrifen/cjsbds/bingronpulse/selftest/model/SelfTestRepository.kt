/*
 * Holds a shared static helper that turns content and score pairs into lettered answer lists.
 */
package com.telrifen.cjsbds.bingronpulse.selftest.model

abstract class SelfTestRepository {
        companion object {
            // Labels options "A", "B", "C", ... in the given order.
            @JvmStatic
            fun createOptions(vararg options: Pair<String, Int>): ArrayList<SelfTestOption> {
                return ArrayList<SelfTestOption>(options.size).apply {
                    options.forEachIndexed { index, (content, score) ->
                        val label = ('A'.code + index).toChar().toString()
                        add(SelfTestOption(label, content, score))
                    }
                }
            }
        }
    }
