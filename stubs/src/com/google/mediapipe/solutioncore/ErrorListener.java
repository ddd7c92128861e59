/* Stand-in for MediaPipe's solutioncore ErrorListener (not served): called members only. */
package com.google.mediapipe.solutioncore;

public interface ErrorListener {
    void onError(String message, RuntimeException e);
}
