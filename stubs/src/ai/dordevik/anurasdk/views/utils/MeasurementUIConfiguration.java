/* Stand-in for the heart-rate SDK's MeasurementUIConfiguration (ai.dordevik.anurasdk, not served):
 * called members only. Colours and switches for the tracker overlay. */
package ai.dordevik.anurasdk.views.utils;

import android.graphics.Color;

public class MeasurementUIConfiguration {
    public enum MeasurementOutlineStyle { OVAL, RECTANGLE }

    private MeasurementOutlineStyle measurementOutlineStyle = MeasurementOutlineStyle.OVAL;
    private boolean showOverlay = true;
    private boolean showHistograms = true;
    private int overlayBackgroundColor = Color.WHITE;
    private int measurementOutlineActiveColor = Color.GREEN;
    private int measurementOutlineInactiveColor = Color.GRAY;
    private int histogramActiveColor = Color.GREEN;
    private int histogramInactiveColor = Color.GRAY;
    private int timerTextColor = Color.BLACK;

    public MeasurementOutlineStyle getMeasurementOutlineStyle() { return measurementOutlineStyle; }
    public void setMeasurementOutlineStyle(MeasurementOutlineStyle v) { measurementOutlineStyle = v; }
    public boolean getShowOverlay() { return showOverlay; }
    public void setShowOverlay(boolean v) { showOverlay = v; }
    public boolean getShowHistograms() { return showHistograms; }
    public void setShowHistograms(boolean v) { showHistograms = v; }
    public int getOverlayBackgroundColor() { return overlayBackgroundColor; }
    public void setOverlayBackgroundColor(int v) { overlayBackgroundColor = v; }
    public int getMeasurementOutlineActiveColor() { return measurementOutlineActiveColor; }
    public void setMeasurementOutlineActiveColor(int v) { measurementOutlineActiveColor = v; }
    public int getMeasurementOutlineInactiveColor() { return measurementOutlineInactiveColor; }
    public void setMeasurementOutlineInactiveColor(int v) { measurementOutlineInactiveColor = v; }
    public int getHistogramActiveColor() { return histogramActiveColor; }
    public void setHistogramActiveColor(int v) { histogramActiveColor = v; }
    public int getHistogramInactiveColor() { return histogramInactiveColor; }
    public void setHistogramInactiveColor(int v) { histogramInactiveColor = v; }
    public int getTimerTextColor() { return timerTextColor; }
    public void setTimerTextColor(int v) { timerTextColor = v; }
}
