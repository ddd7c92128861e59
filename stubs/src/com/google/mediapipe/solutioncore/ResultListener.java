/* Stand-in for MediaPipe's solutioncore ResultListener (not served): called members only. */
package com.google.mediapipe.solutioncore;

public interface ResultListener<T> {
    void run(T result);
}
