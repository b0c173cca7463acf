/*
 * Pairs a copy of a sample array with a timestamp cut from microseconds to whole seconds, so
 * 2,500,000 gives 2.
 */
package unnamed;

public class TimedSamples {

    public long timestampSec;
    public float[] samples;

    public TimedSamples(long timestampMicroSec, float[] samples) {
        this.timestampSec = (long) (0.000001 * timestampMicroSec);
        this.samples = samples.clone();
    }

}
