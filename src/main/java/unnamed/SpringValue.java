/*
 * Smooths a stream of 3D samples with an exponential low-pass filter whose time constant comes
 * from the cutoff frequency. Each new sample pulls the stored value toward itself by an amount set
 * by the time gap since the previous sample.
 */
package unnamed;

/**
 * 三维向量的一阶低通滤波：按给定截止频率（Hz）平滑连续的采样，时间戳单位为纳秒
 */
public class SpringValue {

    private static final double NANOS_TO_SECONDS = 1e-9;

    private final double timeConstantSecs;
    private final Vec3 filtered = new Vec3();
    private final Vec3 temp = new Vec3();
    private long lastTimestampNs;
    private int sampleCount;

    public SpringValue(double cutoffFrequency) {
        // tau = 1/(2π·f); for 1 Hz that is about 0.159 s. A cutoff of 0 gives an infinite tau, so
        // alpha is 0 and the value stays frozen at the first sample.
        timeConstantSecs = 1.0 / (2 * Math.PI * cutoffFrequency);
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void addSample(Vec3 sample, long timestampNs) {
        addWeightedSample(sample, timestampNs, 1.0);
    }

    /** weight 越小，这次采样对结果的影响越小 */
    public void addWeightedSample(Vec3 sample, long timestampNs, double weight) {
        sampleCount++;
        // The first sample seeds the filter unchanged, since there is no earlier timestamp to
        // measure a gap from.
        if (sampleCount == 1) {
            filtered.copyFrom(sample);
            lastTimestampNs = timestampNs;
            return;
        }
        double dt = weight * (timestampNs - lastTimestampNs) * NANOS_TO_SECONDS;
        // Example: tau 0.159 s, samples 20 ms apart, weight 1 → alpha ≈ 0.02/0.179 ≈ 0.11; weight
        // 0.5 halves dt and gives about 0.06.
        double alpha = dt / (timeConstantSecs + dt);
        filtered.scale(1.0 - alpha);
        temp.copyFrom(sample);
        temp.scale(alpha);
        Vec3.add(temp, filtered, filtered);
        lastTimestampNs = timestampNs;
    }

    /**
     * Returns the internal vector itself, so later samples change what the caller holds.
     */
    public Vec3 getValue() {
        return filtered;
    }
}
