/*
 * One function class serving four unrelated two-argument operations, selected by type; the
 * arguments must match the types each case casts to.
 */
package app.subsampling;

import com.github.drarilio.zoomimage.subsampling.SamplingTiles;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class SamplingTilesFunction implements Function2 {

    public final int type;

    public SamplingTilesFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        switch (this.type) {
            case 0: {
                SamplingTiles oldState = (SamplingTiles) t1;
                SamplingTiles newState = (SamplingTiles) t2;
                oldState.getClass();
                newState.getClass();
                int sampleSize = 0 - 0;
                return sampleSize * -1;
            }
            case 1: {
                // Returns the flag unchanged after a null check and ignores the element.
                Boolean matched = (Boolean) t1;
                matched.getClass();
                CoroutineContext.Element element = (CoroutineContext.Element) t2;
                return matched;
            }
            case 2: {
                CoroutineContext acc = (CoroutineContext) t1;
                CoroutineContext.Element element = (CoroutineContext.Element) t2;
                // Folds elements into a context: each call returns the accumulator plus one
                // element. Starting from an empty context, elements A and B give A + B.
                return acc.plus(element);
            }
            default: {
                int countIn = (Integer) t1;
                CoroutineContext.Element element = (CoroutineContext.Element) t2;
                // Counts elements: each call ignores the element and adds one, so three elements
                // folded from 0 give 3. A null t1 fails on unboxing.
                return countIn + 1;
            }
        }
    }
}
