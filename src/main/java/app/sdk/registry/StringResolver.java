/*
 * Single-method interface that looks up a string from an SDK key and a raw key.
 */
package app.sdk.registry;

public interface StringResolver {
    String getString(String sdkKey, String rawKey);
}
