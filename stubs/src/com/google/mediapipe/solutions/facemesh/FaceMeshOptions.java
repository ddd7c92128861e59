/* Stand-in for MediaPipe's FaceMeshOptions (not served): called members only. */
package com.google.mediapipe.solutions.facemesh;

public final class FaceMeshOptions {
    /**
     * Stub FaceMesh reads only maxNumFaces, finding at most one face for any value above zero;
     * MediaPipe also acts on mode, refinement and confidences.
     */
    public final boolean staticImageMode;
    public final int maxNumFaces;
    public final boolean refineLandmarks;
    public final float minDetectionConfidence;
    public final float minTrackingConfidence;

    private FaceMeshOptions(Builder b) {
        staticImageMode = b.staticImageMode;
        maxNumFaces = b.maxNumFaces;
        refineLandmarks = b.refineLandmarks;
        minDetectionConfidence = b.minDetectionConfidence;
        minTrackingConfidence = b.minTrackingConfidence;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean staticImageMode;
        private int maxNumFaces = 1;
        private boolean refineLandmarks;
        private float minDetectionConfidence = 0.5f;
        private float minTrackingConfidence = 0.5f;

        public Builder setStaticImageMode(boolean v) { staticImageMode = v; return this; }
        public Builder setMaxNumFaces(int v) { maxNumFaces = v; return this; }
        public Builder setRefineLandmarks(boolean v) { refineLandmarks = v; return this; }
        public Builder setMinDetectionConfidence(float v) { minDetectionConfidence = v; return this; }
        public Builder setMinTrackingConfidence(float v) { minTrackingConfidence = v; return this; }
        public FaceMeshOptions build() { return new FaceMeshOptions(this); }
    }
}
