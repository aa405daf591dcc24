package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser {
    private static final float MAX_CP_VALUE = 100.0F;
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

    static JsonReader.li1llI1ll propertyNames = JsonReader.li1llI1ll.li1llI1ll("", "", "", "", "", "", "", "");
    static JsonReader.li1llI1ll pointNames = JsonReader.li1llI1ll.li1llI1ll("", "");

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

    private static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }

    static <T> Keyframe<T> parse(JsonReader reader, com.airbnb.lottie.l11i composition, float scale, ValueParser<T> valueParser,
                                 boolean animated, boolean useSpatial) throws IOException {
        if (animated && useSpatial) {
            return parseSplitKeyframe(composition, reader, scale, valueParser);
        } else if (animated) {
            return parseKeyframe(composition, reader, scale, valueParser);
        } else {
            return parseSingleValue(reader, scale, valueParser);
        }
    }

    private static <T> Keyframe<T> parseKeyframe(com.airbnb.lottie.l11i composition, JsonReader reader, float scale,
                                                 ValueParser<T> valueParser) throws IOException {
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        Interpolator interpolator = null;
        boolean hold = false;

        PointF cp1 = null;
        PointF cp2 = null;

        PointF inTangent = null;
        PointF outTangent = null;

        reader.illIIl();
        while (reader.l1I1()) {
            switch (reader.li1llI1ll(propertyNames)) {
                case 0:
                    startFrame = (float) reader.lIIIiiI();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    cp1 = JsonNumberReader.parsePoint(reader, 1.0f);
                    break;
                case 4:
                    cp2 = JsonNumberReader.parsePoint(reader, 1.0f);
                    break;
                case 5:
                    hold = reader.II1i() == 1;
                    break;
                case 6:
                    inTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                case 7:
                    outTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                default:
                    reader.iIlI();
                    break;
            }
        }
        reader.lIii1i();

        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else {
            if (cp1 != null && cp2 != null) {
                interpolator = createInterpolator(cp1, cp2);
            } else {
                interpolator = LINEAR_INTERPOLATOR;
            }
        }

        Keyframe<T> keyframe =
                new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);

        keyframe.inTangent = inTangent;
        keyframe.outTangent = outTangent;
        return keyframe;
    }

    private static <T> Keyframe<T> parseSplitKeyframe(com.airbnb.lottie.l11i composition, JsonReader reader, float scale,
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

        reader.illIIl();
        while (reader.l1I1()) {
            switch (reader.li1llI1ll(propertyNames)) {
                case 0:
                    startFrame = (float) reader.lIIIiiI();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    if (reader.i1l111II() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.illIIl();
                        float x1 = 0f;
                        float y1 = 0f;
                        float x2 = 0f;
                        float y2 = 0f;
                        while (reader.l1I1()) {
                            switch (reader.li1llI1ll(pointNames)) {
                                case 0:
                                    if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                        x1 = x2 = (float) reader.lIIIiiI();
                                    } else {
                                        reader.li1llI1ll();
                                        x1 = (float) reader.lIIIiiI();
                                        if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                            x2 = (float) reader.lIIIiiI();
                                        } else {
                                            x2 = x1;
                                        }
                                        reader.l();
                                    }
                                    break;
                                case 1:
                                    if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                        y1 = y2 = (float) reader.lIIIiiI();
                                    } else {
                                        reader.li1llI1ll();
                                        y1 = (float) reader.lIIIiiI();
                                        if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                            y2 = (float) reader.lIIIiiI();
                                        } else {
                                            y2 = y1;
                                        }
                                        reader.l();
                                    }
                                    break;
                                default:
                                    reader.iIlI();
                            }
                        }
                        xCp1 = new PointF(x1, y1);
                        xCp2 = new PointF(x2, y2);
                        reader.lIii1i();
                    } else {
                        cp1 = JsonNumberReader.parsePoint(reader, scale);
                    }
                    break;
                case 4:
                    if (reader.i1l111II() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.illIIl();
                        float x1 = 0f;
                        float y1 = 0f;
                        float x2 = 0f;
                        float y2 = 0f;
                        while (reader.l1I1()) {
                            switch (reader.li1llI1ll(pointNames)) {
                                case 0:
                                    if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                        x1 = x2 = (float) reader.lIIIiiI();
                                    } else {
                                        reader.li1llI1ll();
                                        x1 = (float) reader.lIIIiiI();
                                        if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                            x2 = (float) reader.lIIIiiI();
                                        } else {
                                            x2 = x1;
                                        }
                                        reader.l();
                                    }
                                    break;
                                case 1:
                                    if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                        y1 = y2 = (float) reader.lIIIiiI();
                                    } else {
                                        reader.li1llI1ll();
                                        y1 = (float) reader.lIIIiiI();
                                        if (reader.i1l111II() == JsonReader.Token.NUMBER) {
                                            y2 = (float) reader.lIIIiiI();
                                        } else {
                                            y2 = y1;
                                        }
                                        reader.l();
                                    }
                                    break;
                                default:
                                    reader.iIlI();
                            }
                        }
                        yCp1 = new PointF(x1, y1);
                        yCp2 = new PointF(x2, y2);
                        reader.lIii1i();
                    } else {
                        cp2 = JsonNumberReader.parsePoint(reader, scale);
                    }
                    break;
                case 5:
                    hold = reader.II1i() == 1;
                    break;
                case 6:
                    inTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                case 7:
                    outTangent = JsonNumberReader.parsePoint(reader, scale);
                    break;
                default:
                    reader.iIlI();
                    break;
            }
        }
        reader.lIii1i();

        Interpolator interpolator = null;
        Interpolator xInterpolator = null;
        Interpolator yInterpolator = null;

        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else if (cp1 != null && cp2 != null) {
            interpolator = createInterpolator(cp1, cp2);
        } else if (xCp1 != null && xCp2 != null && yCp1 != null && yCp2 != null) {
            xInterpolator = createInterpolator(xCp1, yCp1);
            yInterpolator = createInterpolator(xCp2, yCp2);
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }

        Keyframe<T> keyframe;
        if (xInterpolator != null && yInterpolator != null) {
            keyframe = new Keyframe<>(composition, startValue, endValue, xInterpolator,
                    yInterpolator, startFrame, null);
        } else {
            keyframe =
                    new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        }

        keyframe.inTangent = inTangent;
        keyframe.outTangent = outTangent;
        return keyframe;
    }

    private static Interpolator createInterpolator(PointF cp1, PointF cp2) {
        cp1.x = MathUtils.clamp(cp1.x, -1f, 1f);

        cp1.y = MathUtils.clamp(cp1.y, -MAX_CP_VALUE, MAX_CP_VALUE);
        cp2.x = MathUtils.clamp(cp2.x, -1f, 1f);
        cp2.y = MathUtils.clamp(cp2.y, -MAX_CP_VALUE, MAX_CP_VALUE);

        int hash = BezierHasher.hash(cp1.x, cp1.y, cp2.x, cp2.y);
        WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);

        Interpolator interpolator = null;
        if (interpolatorRef != null) {
            interpolator = interpolatorRef.get();
        }
        if (interpolatorRef == null || interpolator == null) {
            try {
                interpolator = PathInterpolatorCompat.create(
                        cp1.x, cp1.y, cp2.x, cp2.y);
            } catch (IllegalArgumentException e) {
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    // Retry with the x values of the control points pulled back into range.
                    interpolator = PathInterpolatorCompat.create(
                            Math.min(cp1.x, 1f), cp1.y, Math.max(cp2.x, 0f), cp2.y);
                } else {
                    interpolator = new LinearInterpolator();
                }
            }
            try {
                cacheInterpolator(hash, new WeakReference<>(interpolator));
            } catch (ArrayIndexOutOfBoundsException e) {
                // Caching is best effort; a failed put is ignored.
            }
        }

        return interpolator;
    }

    private static <T> Keyframe<T> parseSingleValue(JsonReader reader, float scale,
                                                    ValueParser<T> valueParser) throws IOException {
        T value = valueParser.parse(reader, scale);
        return new Keyframe<>(value);
    }
}
