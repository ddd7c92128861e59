/*
 * Mutable holder for one login request's action and its token success and failure handlers;
 * CoroutineErrorHandler reads failureHandler when a coroutine fails.
 */
package phonelogin.ui;

import phone.login.OneKeyLoginRequestAction;
import phone.login.TokenSuccessHandler;
import phone.login.TokenFailureHandler;

public final class CallbackHolder {
    public OneKeyLoginRequestAction requestAction;
    public TokenSuccessHandler successHandler;
    public TokenFailureHandler failureHandler;
}
