package com.telrifen.cjsbds.bingronpulse.measure.rppg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis.RppgProcessor;
import com.telrifen.cjsbds.bingronpulse.measure.rppg.analysis.RppgResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/**
 * The rPPG processor on 30 s of skin-colour samples at 30 per second whose colour carries a pulse
 * of 72 per minute (mostly in green, as blood absorbs it) and a breathing rhythm of 15 per minute
 * (a larger, slower swing of green), with a little noise.
 */
@RunWith(RobolectricTestRunner.class)
public class RppgProcessorTest {

    @Test
    public void aPulseOf72AndBreathingOf15AreFound() {
        RppgProcessor processor = new RppgProcessor();
        Random noise = new Random(7);
        for (int i = 0; i < 30 * 30; i++) {
            double t = i / 30.0;
            double pulse = Math.sin(2 * Math.PI * 1.2 * t);
            double breath = Math.sin(2 * Math.PI * 0.25 * t);
            float r = (float) (200 + 0.4 * pulse + 0.05 * noise.nextGaussian());
            float g = (float) (140 + 1.2 * pulse + 2 * breath + 0.05 * noise.nextGaussian());
            float b = (float) (110 + 0.3 * pulse + 0.05 * noise.nextGaussian());
            processor.addSample(r, g, i * 33_333_333L, b);
            if (i == 4 * 30) assertNull("under 5 s there is no result", processor.computeResult());
        }
        RppgResult result = processor.computeResult();
        assertNotNull(result);
        assertNotNull(result.getHeartRate());
        assertEquals(72.0, result.getHeartRate(), 3.0);
        assertNotNull(result.getBreathingRate());
        assertEquals(15.0, result.getBreathingRate(), 2.0);
    }
}
