/*
 * Reads one Lottie keyframe from JSON into a Keyframe, as a plain static value, a keyframe with
 * one easing curve, or a keyframe with separate x and y easing curves. parse picks the reader from
 * the animated and useSpatial flags. The two keyframe readers walk the object by index in
 * propertyNames, then choose an interpolator, with hold taking precedence. Bezier easing curves
 * come from createInterpolator, which clamps control points and shares built interpolators through
 * a static hash-keyed cache of weak references guarded by the class lock.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser {
    /**
     * Bound for control-point y values; x values are clamped to [-1, 1] instead.
     */
    private static final float MAX_CP_VALUE = 100.0F;
    /**
     * Shared by every hold and linear keyframe, so those paths never reach the cache.
     */
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * Keyed by Utils.hashFor of the four clamped coordinates; weak values let an interpolator no
     * keyframe still holds be collected, after which it is rebuilt on demand.
     */
    private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

    /**
     * The order of names fixes the switch indices in both readers: 0 start frame, 1 start value, 2
     * end value, 3 and 4 easing control points, 5 hold flag, 6 and 7 path tangents.
     */
    static JsonReader.Options propertyNames = JsonReader.Options.of("", "", "", "", "", "", "", "");
    /**
     * Index 0 is read as the x component and 1 as the y component of a per-axis control point.
     */
    static JsonReader.Options pointNames = JsonReader.Options.of("", "");

    /**
     * Has no lock of its own; its one caller, getCachedInterpolator, calls it while holding the
     * class lock.
     */
    private static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }

    private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
        synchronized (KeyframeParser.class) {
            return getInterpolatorCache().get(hash);
        }
    }

    /**
     * Uses the field directly, so the cache must already exist; createInterpolator ensures this by
     * always calling getCachedInterpolator first.
     */
    private static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }

    /**
     * animated with useSpatial reads per-axis easing, animated alone reads one easing curve, and
     * otherwise the JSON value is a bare value with no keyframe object around it.
     */
    static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale, ValueParser<T> valueParser,
                                 boolean animated, boolean useSpatial) throws IOException {
        if (animated && useSpatial) {
            return parseSplitKeyframe(composition, reader, scale, valueParser);
        } else if (animated) {
            return parseKeyframe(composition, reader, scale, valueParser);
        } else {
            return parseSingleValue(reader, scale, valueParser);
        }
    }

    private static <T> Keyframe<T> parseKeyframe(LottieComposition composition, JsonReader reader, float scale,
                                                 ValueParser<T> valueParser) throws IOException {
        // Keys missing from the JSON keep these defaults: frame 0, null values, no control points,
        // not held.
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        Interpolator interpolator = null;
        boolean hold = false;

        PointF cp1 = null;
        PointF cp2 = null;

        PointF inTangent = null;
        PointF outTangent = null;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(propertyNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // Easing control points get scale 1, while the path tangents get the caller's
                    // scale.
                    cp1 = JsonNumberReader.parsePoint(reader, 1.0f);
                    break;
                case 4:
                    cp2 = JsonNumberReader.parsePoint(reader, 1.0f);
                    break;
                case 5:
                    // Only the integer 1 counts as held; any other number leaves the keyframe
                    // animated.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    inTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                case 7:
                    outTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                default:
                    // Unknown keys are skipped so the reader stays aligned on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        // A held keyframe copies startValue into endValue, so the linear interpolator has no range
        // to move across.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else {
            // A curve needs both control points; with only one, the keyframe falls back to linear.
            if (cp1 != null && cp2 != null) {
                interpolator = createInterpolator(cp1, cp2);
            } else {
                interpolator = LINEAR_INTERPOLATOR;
            }
        }

        Keyframe<T> keyframe =
                new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);

        // Tangents are stored as path control points whatever easing was chosen.
        keyframe.pathCp1 = inTangent;
        keyframe.pathCp2 = outTangent;
        return keyframe;
    }

    /**
     * Like parseKeyframe, except each easing control point may be an object that gives x and y
     * separately, which yields one interpolator per axis.
     */
    private static <T> Keyframe<T> parseSplitKeyframe(LottieComposition composition, JsonReader reader, float scale,
                                                      ValueParser<T> valueParser) throws IOException {
        float startFrame = 0f;
        T startValue = null;
        T endValue = null;

        PointF cp1 = null;
        PointF cp2 = null;

        PointF xCp1 = null;
        PointF xCp2 = null;

        PointF yCp1 = null;
        PointF yCp2 = null;

        PointF inTangent = null;
        PointF outTangent = null;
        boolean hold = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(propertyNames)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    // In object form, x and y are each a number used for both entries, or an array
                    // [first, second] where a missing second repeats the first. Example: {x: [0.2,
                    // 0.4], y: 0.1} gives xCp1 (0.2, 0.1) and xCp2 (0.4, 0.1).
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float x1 = 0f;
                        float y1 = 0f;
                        float x2 = 0f;
                        float y2 = 0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(pointNames)) {
                                case 0:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        x1 = x2 = (float) reader.nextDouble();
                                    } else {
                                        reader.beginArray();
                                        x1 = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            x2 = (float) reader.nextDouble();
                                        } else {
                                            x2 = x1;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        y1 = y2 = (float) reader.nextDouble();
                                    } else {
                                        reader.beginArray();
                                        y1 = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            y2 = (float) reader.nextDouble();
                                        } else {
                                            y2 = y1;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        // The first entries of x and y form xCp1 and the second entries form xCp2.
                        xCp1 = new PointF(x1, y1);
                        xCp2 = new PointF(x2, y2);
                        reader.endObject();
                    } else {
                        // The plain point form feeds the single shared interpolator and, unlike
                        // parseKeyframe, uses the caller's scale.
                        cp1 = JsonNumberReader.parsePoint(reader, scale);
                    }
                    break;
                case 4:
                    // Same shape as the first control point, stored into yCp1 and yCp2.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float x1 = 0f;
                        float y1 = 0f;
                        float x2 = 0f;
                        float y2 = 0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(pointNames)) {
                                case 0:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        x1 = x2 = (float) reader.nextDouble();
                                    } else {
                                        reader.beginArray();
                                        x1 = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            x2 = (float) reader.nextDouble();
                                        } else {
                                            x2 = x1;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                case 1:
                                    if (reader.peek() == JsonReader.Token.NUMBER) {
                                        y1 = y2 = (float) reader.nextDouble();
                                    } else {
                                        reader.beginArray();
                                        y1 = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            y2 = (float) reader.nextDouble();
                                        } else {
                                            y2 = y1;
                                        }
                                        reader.endArray();
                                    }
                                    break;
                                default:
                                    reader.skipValue();
                            }
                        }
                        yCp1 = new PointF(x1, y1);
                        yCp2 = new PointF(x2, y2);
                        reader.endObject();
                    } else {
                        cp2 = JsonNumberReader.parsePoint(reader, scale);
                    }
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    inTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                case 7:
                    outTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        Interpolator interpolator = null;
        Interpolator xInterpolator = null;
        Interpolator yInterpolator = null;

        // Precedence: hold, then one curve from plain points, then per-axis curves when all four
        // object-form points exist, else linear.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else if (cp1 != null && cp2 != null) {
            interpolator = createInterpolator(cp1, cp2);
        } else if (xCp1 != null && xCp2 != null && yCp1 != null && yCp2 != null) {
            // Pairs the first entries of both control points for x and the second entries for y.
            // Example: xCp1 (0.2, 0.1), xCp2 (0.4, 0.3), yCp1 (0.8, 0.9), yCp2 (0.6, 0.7) give an
            // x curve (0.2, 0.1) to (0.8, 0.9) and a y curve (0.4, 0.3) to (0.6, 0.7).
            xInterpolator = createInterpolator(xCp1, yCp1);
            yInterpolator = createInterpolator(xCp2, yCp2);
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }

        Keyframe<T> keyframe;
        // A per-axis pair uses the two-interpolator constructor; otherwise one interpolator drives
        // both axes.
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe<>(composition, startValue, endValue, xInterpolator,
                    yInterpolator, startFrame, null);
        } else {
            keyframe =
                    new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        }

        keyframe.pathCp1 = inTangent;
        keyframe.pathCp2 = outTangent;
        return keyframe;
    }

    /**
     * Clamps the passed points in place, so the caller's PointF objects change too; for example
     * (1.5, 250) becomes (1, 100).
     */
    private static Interpolator createInterpolator(PointF cp1, PointF cp2) {
        cp1.x = MiscUtils.clamp(cp1.x, -1f, 1f);

        cp1.y = MiscUtils.clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE);
        cp2.x = MiscUtils.clamp(cp2.x, -1f, 1f);
        cp2.y = MiscUtils.clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE);

        // The hash is taken after clamping, so points that clamp to the same values share one
        // cache entry.
        int hash = Utils.hashFor(cp1.x, cp1.y, cp2.x, cp2.y);
        WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);

        Interpolator interpolator = null;
        if (interpolatorRef != null) {
            interpolator = interpolatorRef.get();
        }
        // Both a missing entry and a collected referent lead to a fresh build.
        if (interpolatorRef == null || interpolator == null) {
            try {
                interpolator = PathInterpolatorCompat.create(
                        cp1.x, cp1.y, cp2.x, cp2.y);
            } catch (IllegalArgumentException e) {
                // Matches the exact exception message; on a match it retries with the second
                // point's x raised to at least 0, and any other rejection falls back to a new
                // linear interpolator.
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    // Retry with the x values of the control points pulled back into range.
                    interpolator = PathInterpolatorCompat.create(
                            Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
                } else {
                    interpolator = new LinearInterpolator();
                }
            }
            try {
                // A fallback result is cached under the same hash, so the same clamped points
                // reuse it.
                cacheInterpolator(hash, new WeakReference<>(interpolator));
            } catch (ArrayIndexOutOfBoundsException e) {
                // Caching is best effort; a failed put is ignored.
            }
        }

        return interpolator;
    }

    private static <T> Keyframe<T> parseSingleValue(JsonReader reader, float scale,
                                                    ValueParser<T> valueParser) throws IOException {
        // The current JSON value is parsed directly as the value, and the single-value Keyframe
        // constructor is used.
        T value = valueParser.parse(reader, scale);
        return new Keyframe<>(value);
    }
}
