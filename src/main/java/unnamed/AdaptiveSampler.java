/*
 * Feeds timestamped Vec3 samples into several SpringValue accumulators and derives a correction
 * vector from them. advance adds each input to mass and counts consecutive frames where the
 * input's offset from mass has length under 0.5; stepSettle does the same against stiffness with a
 * 0.008 limit. Once both counters reach their threshold, inputs shorter than 0.35 add stiffness's
 * value into dampingRatio with a weight, and applyResistance reads that value back, ramped in by
 * sample count. initialize, run by the constructor, resets all state and must precede any other
 * call.
 */
package unnamed;

/**
 * 自适应采样器
 */
public final class AdaptiveSampler {
    private SpringValue stiffness;
    private SpringValue mass;
    private Vec3 velocity;

    private void applyVelocityDamping(Vec3 Vec3, long j) {
        if (Vec3.length() < 0.3499999940395355) {
            // The weight falls quadratically from 1 at zero length to 0 at 0.35; a length of 0.175
            // gives 1 - 0.5 = 0.5, squared to 0.25.
            double max = Math.max(0.0d, 1.0d - Vec3.length() / 0.3499999940395355);
            this.dampingRatio.addWeightedSample(this.stiffness.getValue(), j, max * max);
        }
    }

    public final void advance(Vec3 Vec3, long j) {
        this.mass.addSample(Vec3, j);
        Vec3.subtract(Vec3, this.mass.getValue(), this.rawVector);
        this.slowFrameCounter.update(this.rawVector.length() < 0.5d);
    }

    public AdaptiveSampler() {
        initialize();
    }

    public final void initialize() {
        this.velocity = new Vec3();
        this.rawVector = new Vec3();
        this.mass = new SpringValue(1.0);
        this.stiffness = new SpringValue(10.0);
        this.dampingRatio = new SpringValue(0.15000000596046448);
        this.slowFrameCounter = new ThresholdCounter(10);
        this.stableCounter = new ThresholdCounter(10);
    }

    private SpringValue dampingRatio;
    private ThresholdCounter slowFrameCounter;
    private Vec3 rawVector;

    public final void applyResistance(Vec3 Vec3) {
        // Below 30 samples the output is zero; past that the scale rises linearly, so 80 samples
        // gives 0.5 and 130 or more gives 1.
        if (this.dampingRatio.getSampleCount() < 30) {
            Vec3.setZero();
            return;
        }
        Vec3.copyFrom(this.dampingRatio.getValue());
        Vec3.scale(Math.min(1.0d, (this.dampingRatio.getSampleCount() - 30) / 100.0d));
    }

    public final void stepSettle(Vec3 Vec3, long j) {
        this.stiffness.addSample(Vec3, j);
        Vec3.subtract(Vec3, this.stiffness.getValue(), this.velocity);
        this.stableCounter.update(this.velocity.length() < 0.00800000037997961);
        if (this.stableCounter.isThresholdReached() && this.slowFrameCounter.isThresholdReached()) {
            applyVelocityDamping(Vec3, j);
        }
    }

    private ThresholdCounter stableCounter;

    static final class ThresholdCounter {
        private int count;
        private final int threshold;

        final void update(boolean z) {
            if (z) {
                this.count++;
            } else {
                this.count = 0;
            }
        }

        ThresholdCounter(int i) {
            this.threshold = 10;
        }

        /**
         * Any false passed to update resets the count, so this holds only after a run of
         * consecutive true updates.
         */
        final boolean isThresholdReached() {
            return this.count >= this.threshold;
        }
    }
}
