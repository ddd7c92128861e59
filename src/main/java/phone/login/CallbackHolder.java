/*
 * Mutable holder for the result, request and network-error callbacks that other code shares.
 */
package phone.login;

public final class CallbackHolder {
    public OneKeyLoginResultHandler onResult;
    public RequestOneKeyLoginRoutine onRequest;
    public NetErrorHandler onError;
}
