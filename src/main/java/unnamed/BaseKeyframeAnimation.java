/*
 * Turns a list of keyframes into a value that follows a progress position. The constructor picks a
 * provider by list size: empty, one, or many. setProgress clamps the position to the provider's
 * range, stores it, and asks the provider whether to notify listeners; with several keyframes that
 * query also moves the current keyframe. getValue then reads the current keyframe, computes linear
 * progress within it, and calls the subclass's getValueInternal or getValueSplitDimensions. It
 * reuses the last value when the provider reports the same keyframe and progress and no value
 * callback is set.
 */
package unnamed;

import com.airbnb.lottie.L;
import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {

    public interface ValueChangedListener {
        void onValueChanged();
    }

    /**
     * Run in insertion order by notifyListeners; duplicates are not filtered, so a listener added
     * twice runs twice.
     */
    final List<ValueChangedListener> listeners = new ArrayList<>(1);
    /**
     * Once freeze sets it, nothing here clears it; it pins getLinearProgress to 0 whatever
     * progress holds.
     */
    private boolean frozen = false;
    protected float progress = 0f;
    private final KeyframeProvider<K> keyframeProvider;
    private A cachedValue = null;
    /**
     * -1 marks a bound as not yet read; the first getter call caches the provider's value and
     * later calls reuse it.
     */
    private float minValue = -1f;
    private float maxValue = -1f;

    BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        keyframeProvider = createKeyframeProvider(keyframes);
    }

    protected AnimatableValue<A> valueCallback;

    public void freeze() {
        frozen = true;
    }

    public void addListener(ValueChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Clamps to the cached range, e.g. with keyframes spanning 0 to 1, 1.4 becomes 1; returns
     * early when there are no keyframes or the clamped value equals the stored one, so a repeat
     * fires no listener.
     */
    public void setProgress(float progress) {
        if (keyframeProvider.isEmpty()) {
            return;
        }

        if (progress < getMinProgress()) {
            progress = getMinProgress();
        } else if (progress > getMaxProgress()) {
            progress = getMaxProgress();
        }

        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // With several keyframes this call also switches the current keyframe when progress leaves
        // it, so it must run before getValue reads that keyframe; it returns false only while
        // progress stays inside a static keyframe, or on every change when the single keyframe is
        // static.
        if (keyframeProvider.containsProgress(progress)) {
            notifyListeners();
        }
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Returns the keyframe that holds the current progress.
     */
    protected Keyframe<K> getCurrentKeyframe() {
        L.beginSection("");
        Keyframe<K> keyframe = keyframeProvider.getCurrentKeyframe();
        L.endSection("");
        return keyframe;
    }

    /**
     * Returns a linear interpolation of progress based on the current keyframe
     */
    float getLinearProgress() {
        if (frozen) {
            return 0f;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        // Static keyframes report 0, and getInterpolatedProgress applies the same rule before
        // touching the interpolator.
        if (keyframe.isStatic()) {
            return 0f;
        }
        // Fraction of the way through the current keyframe: a keyframe from 0.2 to 0.6 with
        // progress 0.5 gives 0.3 / 0.4 = 0.75.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    /**
     * Wraps {@link #getLinearProgress()} by any custom interpolators set on the current keyframe.
     */
    protected float getInterpolatedProgress() {
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        return currentKeyframe.isStatic() ? 0f : currentKeyframe.interpolator.getInterpolation(getLinearProgress());
    }

    /**
     * Start progress of the keyframes, read once from the provider and then cached.
     */
    private float getMinProgress() {
        if (minValue == -1f) {
            minValue = keyframeProvider.getStartProgress();
        }
        return minValue;
    }

    float getMaxProgress() {
        if (maxValue == -1f) {
            maxValue = keyframeProvider.getEndProgress();
        }
        return maxValue;
    }

    private static interface KeyframeProvider<T> {

        boolean isEmpty();

        boolean containsProgress(float progress);

        /**
         * Returns the keyframe selected by the last progress change.
         */
        Keyframe<T> getCurrentKeyframe();

        float getStartProgress();

        float getEndProgress();

        /**
         * Return true if the progress was the same as the last call.
         * Used when the keyframe didn't change.
         */
        boolean isCachedProgress(float progress);
    }

    /**
     * Zero keyframes give a provider that only reports being empty, one gives a fixed keyframe,
     * and two or more give a provider that searches the list.
     */
    private static <T> KeyframeProvider<T> createKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) {
            return new EmptyKeyframeProvider<>();
        } else if (keyframes.size() == 1) {
            return new SingleKeyframeProvider<>(keyframes);
        }
        return new ListKeyframeProvider<>(keyframes);
    }

    /**
     * With no keyframes this always throws IllegalStateException, because each path reaches the
     * empty provider's getCurrentKeyframe or isCachedProgress.
     */
    public A getValue() {
        float linearProgress = getLinearProgress();
        // Because of short-circuiting, the provider records progress for its cache only when no
        // value callback is set; with a callback every call recomputes.
        if (valueCallback == null && keyframeProvider.isCachedProgress(linearProgress)) {
            return cachedValue;
        }

        Keyframe<K> keyframe = getCurrentKeyframe();

        final A value;
        // Both per-axis interpolators receive the raw linear progress, and the keyframe's main
        // interpolator is not applied.
        if (keyframe.xInterpolator != null && keyframe.yInterpolator != null) {
            float xProgress = keyframe.xInterpolator.getInterpolation(linearProgress);
            float yProgress = keyframe.yInterpolator.getInterpolation(linearProgress);
            value = getValueSplitDimensions(keyframe, linearProgress, xProgress, yProgress);
        } else {
            value = getValueInternal(keyframe, getInterpolatedProgress());
        }
        cachedValue = value;
        return value;
    }

    /**
     * @return The current raw progress. This does not take into any interpolation.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Takes a floating value between 0 and 1 and returns the interpolated value
     * for the given keyframe.
     */
    abstract A getValueInternal(Keyframe<K> keyframe, float keyframeProgress);

    /**
     * Computes the value from separate x and y progress; unsupported unless overridden.
     */
    protected A getValueSplitDimensions(Keyframe<K> keyframe,
                                        float linearKeyframeProgress,
                                        float xKeyframeProgress,
                                        float yKeyframeProgress) {
        // Subclasses whose keyframes set both x and y interpolators must override this, since
        // getValue sends those keyframes here.
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    /**
     * The old callback gets null before the new one gets this animation; passing null only
     * detaches.
     */
    public void setValueCallback(AnimatableValue<A> valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.setValueCallback((BaseKeyframeAnimation) null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) valueCallback.setValueCallback(this);
    }

    /**
     * setProgress returns before reading its range, and both methods that need a keyframe throw.
     */
    private static final class EmptyKeyframeProvider<T> implements KeyframeProvider<T> {

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public boolean containsProgress(float progress) {
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0f;
        }

        @Override
        public float getEndProgress() {
            return 1f;
        }

        @Override
        public boolean isCachedProgress(float progress) {
            throw new IllegalStateException("not implemented");
        }
    }

    private static final class SingleKeyframeProvider<T> implements KeyframeProvider<T> {
        private final Keyframe<T> keyframe;
        private float cachedProgress = -1f;

        SingleKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.keyframe = keyframes.get(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean containsProgress(float progress) {
            // The progress value is ignored: a non-static keyframe always counts as changed, a
            // static one never does.
            return !keyframe.isStatic();
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public boolean isCachedProgress(float progress) {
            if (cachedProgress == progress) {
                return true;
            }
            cachedProgress = progress;
            return false;
        }
    }

    private static final class ListKeyframeProvider<T> implements KeyframeProvider<T> {
        private final List<? extends Keyframe<T>> keyframes;
        private Keyframe<T> currentKeyframe;
        private Keyframe<T> cachedKeyframe = null;
        private float cachedProgress = -1f;

        ListKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // currentKeyframe is still null during this call, so findKeyframe skips nothing.
            currentKeyframe = findKeyframe(0f);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean containsProgress(float progress) {
            if (this.currentKeyframe.containsProgress(progress)) {
                return !this.currentKeyframe.isStatic();
            } else {
                // Reports true here even if the newly found keyframe is static.
                this.currentKeyframe = findKeyframe(progress);
                return true;
            }
        }

        /**
         * Progress at or past the last keyframe's start returns the last keyframe, even beyond its
         * end; otherwise keyframes from the second-to-last down to the second are tried, and the
         * first is the untested fallback. E.g. with starts 0, 0.3 and 0.6, progress 0.4 misses the
         * last and is then tested against the keyframe starting at 0.3.
         */
        private Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
            if (progress >= keyframe.getStartProgress()) {
                return keyframe;
            }

            // containsProgress calls this only after the current keyframe failed to hold the
            // progress, so testing it again is pointless.
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                keyframe = keyframes.get(i);
                if (currentKeyframe == keyframe) {
                    continue;
                }

                if (keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }

            return keyframes.get(0);
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        @Override
        public boolean isCachedProgress(float progress) {
            // A hit needs both the same keyframe and the same linear progress; a miss records the
            // pair, so an identical next query hits.
            if (cachedKeyframe == currentKeyframe && cachedProgress == progress) {
                return true;
            }

            cachedKeyframe = currentKeyframe;
            cachedProgress = progress;
            return false;
        }
    }
}
