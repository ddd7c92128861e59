/*
 * Holds the lookup array a switch over HttpLoggingInterceptor.Level uses, indexed by enum ordinal.
 */
package phone.login;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class HttpLogLevelMap {

    public static final int[] $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level;

    static {
        // Only BODY is mapped, to 1. Every other level stays 0, so a switch over it falls to its
        // default branch.
        int[] levels = new int[HttpLoggingInterceptor.Level.values().length];
        try {
            levels[HttpLoggingInterceptor.Level.BODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // 枚举常量不存在时忽略
        }
        $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level = levels;
    }
}
