/* Stand-in for MediaPipe's FaceMeshResult (not served): called members only. */
package com.google.mediapipe.solutions.facemesh;

import com.google.mediapipe.formats.proto.LandmarkProto.NormalizedLandmarkList;

import java.util.Collections;
import java.util.List;

public final class FaceMeshResult {
    private final List<NormalizedLandmarkList> faces;
    private final long timestamp;

    /**
     * Public here; MediaPipe creates results itself from graph output.
     */
    public FaceMeshResult(List<NormalizedLandmarkList> faces, long timestamp) {
        this.faces = Collections.unmodifiableList(faces);
        this.timestamp = timestamp;
    }

    public List<NormalizedLandmarkList> multiFaceLandmarks() { return faces; }

    public long timestamp() { return timestamp; }
}
