/*
 * Static one-line wrappers that pass their arguments straight to Optional, CompletableFuture and
 * LocaleList methods.
 */
package app.futures;

import android.os.LocaleList;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class FutureHelper {
    public static Object orElseNull(Optional optional) {
        return optional.orElse(null);
    }

    public static void completeFuture(CompletableFuture future, Object value) {
        // complete only takes effect on a future that is not yet done; otherwise the call is
        // silently ignored.
        future.complete(value);
    }

    public static void completeExceptionallyWith(CompletableFuture future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    public static void completeWithHttpError(CompletableFuture future, HttpException error) {
        future.completeExceptionally(error);
    }

    public static boolean localeListEquals(Object o, LocaleList localeList) {
        // Calls equals on localeList, so that argument must be non-null; a null o gives false.
        return localeList.equals(o);
    }
}
