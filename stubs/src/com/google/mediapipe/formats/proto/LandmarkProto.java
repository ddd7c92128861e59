/* Stand-in for MediaPipe's LandmarkProto (not served): called members only. */
package com.google.mediapipe.formats.proto;

import java.util.Collections;
import java.util.List;

public final class LandmarkProto {
    private LandmarkProto() {}

    /** One landmark in normalized (0..1) image coordinates. */
    public static final class NormalizedLandmark {
        private final float x, y, z;

        /**
         * Public constructor only in this stub; MediaPipe's protobuf messages are built with
         * newBuilder().
         */
        public NormalizedLandmark(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public float getX() { return x; }
        public float getY() { return y; }
        public float getZ() { return z; }
    }

    /** The landmarks of one face. */
    public static final class NormalizedLandmarkList {
        private final List<NormalizedLandmark> landmarks;

        public NormalizedLandmarkList(List<NormalizedLandmark> landmarks) {
            this.landmarks = Collections.unmodifiableList(landmarks);
        }

        public List<NormalizedLandmark> getLandmarkList() { return landmarks; }
        public int getLandmarkCount() { return landmarks.size(); }
        public NormalizedLandmark getLandmark(int index) { return landmarks.get(index); }
    }
}
