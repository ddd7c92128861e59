package idcallback;

/**
 * Answer of one vendor id provider: ok tells whether the provider could be asked at all, id is the
 * id it handed over (null or empty when none).
 */
public interface IdResultCallback {
    void onResult(boolean ok, String id);
}
