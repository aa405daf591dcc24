/*
 * Detects a shake gesture from accelerometer events and notifies a listener. Once started, each
 * accepted event is turned into the change in acceleration magnitude. That change is smoothed and
 * pushed into a ring buffer of recent samples. A shake fires when the current smoothed value
 * exceeds the threshold and the buffer, read newest first, shows enough alternating strong peaks
 * close together in time. After firing, the buffer is cleared and a cooldown blocks further
 * detection.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.common.utility.IIIII;

public class ShakeDetector implements SensorEventListener {
    private static final int WINDOW_MS = 1000;
    private static final int MIN_SAMPLE_GAP_MS = 100;
    private static final int COOLDOWN_MS = 1500;
    private static final int MIN_PEAK_COUNT = 3;
    private static final int SAMPLE_COUNT = 10;
    private static final int MAX_PEAK_GAP_MS = 800;
    private static final int MAX_PEAK_SPACING_MS = 500;
    public static final boolean DEBUG = false;


    public interface ShakeListener {
        void onShake();
    }

    /**
     * Compared against the absolute smoothed delta, both before consulting the window and when
     * classifying each buffered sample as a peak.
     */
    private static final float SHAKE_THRESHOLD = 2f;
    private ShakeListener listener;
    Sensor accelerometer;
    private float previousMagnitude, lastMagnitude;
    private float smoothedDelta;
    private long lastShakeTime, lastSampleTime;

    SensorManager sensorManager;

    SampleWindow window = new SampleWindow(SAMPLE_COUNT);

    /**
     * If the sensor service or accelerometer is unavailable, accelerometer stays null and start
     * registers nothing.
     */
    public ShakeDetector(Context context, ShakeListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) return;
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        long now = System.currentTimeMillis();
        // Ignores events for COOLDOWN_MS after a detected shake; lastShakeTime starts at 0, so
        // early events pass.
        if (now - lastShakeTime < COOLDOWN_MS) return;

        long diffTime = now - lastSampleTime;
        // Samples closer than MIN_SAMPLE_GAP_MS apart are dropped without updating lastSampleTime.
        if (diffTime <= MIN_SAMPLE_GAP_MS) return;
        lastSampleTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        previousMagnitude = lastMagnitude;
        lastMagnitude = (float) Math.sqrt(x * x + y * y + z * z);
        float deltaMagnitude = lastMagnitude - previousMagnitude;
        // Decayed sum of deltas: starting at 0, deltas 3 then -1 give 3, then 2.7 - 1 = 1.7.
        smoothedDelta = smoothedDelta * 0.9f + deltaMagnitude;

        IIIII.l("Shaker", diffTime + " "+ smoothedDelta+ " " + x + " " + y + " " + z);
        window.add(smoothedDelta, now);
        if (Math.abs(smoothedDelta) > SHAKE_THRESHOLD && window.isShaking(now)) {
            // Zeroed timestamps stop isShaking at the first slot not refilled since, so older
            // samples cannot count toward the next shake.
            window.clear();
            lastShakeTime = now;
            if (listener != null) listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    // Ring buffer of recent smoothed magnitude deltas and their timestamps
    static class SampleWindow {
        final float[] values;
        final long[] times;
        int head;
        int size;

        SampleWindow(int size) {
            this.size = size;
            this.values = new float[size];
            this.times = new long[size];
            head = 0;
        }

        void clear() {
            head = 0;
            for (int i = 0; i < size; i++) {
                this.times[i] = 0;
            }
        }

        void add(float value, long time) {
            values[head] = value;
            times[head] = time;
            // head is the slot the next add overwrites, which is the oldest entry once the buffer
            // is full.
            head = (head + 1) % size;
        }

        boolean isShaking(long now) {
            int pos = head;
            boolean shakeUp = true;
            int peakCount = 0;
            long lastPeakTime = 0, lastStrongTime = 0;
            for (int i = 0; i < size; i++) {
                // Walks backwards from the newest sample, wrapping from index 0 to size - 1.
                if (--pos < 0) pos = size - 1;
                float value = values[pos];
                long time = times[pos];

                //已经采样稀疏了，说明摇动暂停了
                if (time <= 0) {
                    return false;
                }

                //判断这个波峰是否太旧
                if ((now - time) > WINDOW_MS) {
                    return false;
                }

                //判断相邻的peak间隔是否太大了
                if (lastPeakTime > 0 && (lastPeakTime - time) > MAX_PEAK_GAP_MS) {
                    return false;
                }

                //判断相邻的波峰时间是否太大了
                if (lastStrongTime > 0 && (lastStrongTime - time) > MAX_PEAK_SPACING_MS) {
                    return false;
                }

                if (Math.abs(value) >= SHAKE_THRESHOLD) {
                    boolean up = value > 0;
                    // A strong sample counts as a new peak only when it is the first one or its
                    // sign flips; e.g. newest-first values 2.5, -3, 2.2 reach three peaks and
                    // return true.
                    if (peakCount == 0 || up != shakeUp) {
                        peakCount += 1;
                        shakeUp = up;
                        lastPeakTime = time;
                    }
                    if (peakCount >= MIN_PEAK_COUNT) {
                        return true;
                    }
                    // Tracks the latest strong sample, even a same-sign one, so long gaps between
                    // strong samples end the check.
                    lastStrongTime = time;
                }
            }
            // Reached when every slot is recent and tightly spaced but fewer than MIN_PEAK_COUNT
            // peaks were found.
            return false;
        }
    }

    public void start() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Removes this listener from the sensors it is registered with, so onSensorChanged stops being
     * called.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }
}
