/* Stand-in for the heart-rate SDK's MeasurementResults (ai.dordevik.anurasdk, not served): called
 * members only. Result values by index id (e.g. "HR_BPM", "BR_BPM"), as computed by whoever fills
 * it from the measured frames. */
package ai.dordevik.anurasdk.core.result;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MeasurementResults {
    private final Map<String, Double> results;

    public MeasurementResults(Map<String, Double> results) {
        this.results = Collections.unmodifiableMap(new LinkedHashMap<>(results));
    }

    public Map<String, Double> getAllResults() { return results; }

    /** The value of one index, NaN when the measurement did not give it. */
    public double result(String id) {
        Double v = results.get(id);
        return v == null ? Double.NaN : v;
    }
}
