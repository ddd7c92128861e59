/* Stand-in for the heart-rate SDK's MeasurementResults (ai.dordevik.anurasdk, not served): called
 * members only. Result values by index id (e.g. "HR_BPM", "BR_BPM"), as computed by whoever fills
 * it from the measured frames, with the measurement id, the chunk they close and the signal-to-noise
 * ratio (dB) of the pulse. */
package ai.dordevik.anurasdk.core.result;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MeasurementResults {
    private final String measurementID;
    private final int chunkOrder;
    private final double snr;
    private final Map<String, Double> results;

    public MeasurementResults(Map<String, Double> results) {
        this(null, 0, Double.NaN, results);
    }

    public MeasurementResults(String measurementID, int chunkOrder, double snr, Map<String, Double> results) {
        this.measurementID = measurementID;
        this.chunkOrder = chunkOrder;
        this.snr = snr;
        this.results = Collections.unmodifiableMap(new LinkedHashMap<>(results));
    }

    public String getMeasurementID() { return measurementID; }

    public int getChunkOrder() { return chunkOrder; }

    public double getSnr() { return snr; }

    public Map<String, Double> getAllResults() { return results; }

    /** The value of one index, NaN when the measurement did not give it. */
    public double result(String id) {
        Double v = results.get(id);
        return v == null ? Double.NaN : v;
    }

    @Override
    public String toString() {
        return "MeasurementResults{" + measurementID + " #" + chunkOrder + " snr=" + snr + " " + results + "}";
    }
}
