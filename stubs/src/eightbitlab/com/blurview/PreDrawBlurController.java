// Stand-in for BlurView's PreDrawBlurController (com.eightbitlab:blurview, not served): called
// members only. Holds the settings the BlurView uses when it draws.
package eightbitlab.com.blurview;

public class PreDrawBlurController {
    private final BlurView blurView;
    float blurRadius = 16f;
    boolean autoUpdate = true;
    boolean enabled = true;

    PreDrawBlurController(BlurView blurView) {
        this.blurView = blurView;
    }

    public PreDrawBlurController setBlurRadius(float radius) {
        this.blurRadius = radius;
        blurView.invalidate();
        return this;
    }

    public PreDrawBlurController setBlurAutoUpdate(boolean enabled) {
        this.autoUpdate = enabled;
        return this;
    }

    public PreDrawBlurController setBlurEnabled(boolean enabled) {
        this.enabled = enabled;
        blurView.invalidate();
        return this;
    }
}
