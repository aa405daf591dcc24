/*
 * Runs the parts of the animation parsing that work here. It parses a gradient array into colours
 * with alpha, links keyframes so each ends where the next begins, and plays keyframes through
 * point and static animations. A 30-frame composition lets keyframe frames be turned into progress
 * (frame / 30).
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okio.Okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * What of the animation parsing runs in this build: gradient colour values, keyframes linked into spans, and the
 * keyframe animations that play them. The shape and keyframe readers themselves stop at their key lists, which
 * are hidden strings here (all "", which JsonReader.Options refuses as duplicates); see the report.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationParseTest {

    private static JsonReader json(String text) {
        // Wraps the UTF-8 bytes in an okio buffer, which is the input the Lottie JsonReader reads.
        return JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))));
    }

    /** A composition 30 frames long, so a keyframe's frames map to progress. */
    private static LottieComposition thirtyFrames() {
        LottieComposition composition = new LottieComposition();
        // Bounds of 100×100, start frame 0, end frame 30 and 30 fps make a one-second composition.
        // Frame 15 is therefore progress 0.5.
        composition.init(new Rect(0, 0, 100, 100), 0f, 30f, 30f, Collections.emptyList(), new LongSparseArray<>(),
                new HashMap<>(), new HashMap<>(), new SparseArrayCompat<>(), new HashMap<>(), Collections.emptyList());
        return composition;
    }

    @Test
    public void gradientStopsTakeTheirAlphaFromTheOpacityStops() throws Exception {
        // Two colour stops come as position,r,g,b twice (0: red, 1: blue), followed by two opacity
        // stops as position,alpha (0: 0.5, 1: 1).
        GradientColor gradient = new GradientColorParser(2).parse(
                json("[0, 1,0,0,  1, 0,0,1,  0,0.5,  1,1]"), 1f);

        assertEquals(0f, gradient.getPositions()[0], 0f);
        assertEquals(1f, gradient.getPositions()[1], 0f);
        // Alpha 0.5 × 255 = 127.5, stored as 127, on the red stop at position 0.
        assertEquals(Color.argb(127, 255, 0, 0), gradient.getColors()[0]);
        assertEquals(Color.argb(255, 0, 0, 255), gradient.getColors()[1]);
    }

    @Test
    public void keyframesEndWhereTheNextStartsAndAnEmptyLastOneIsDropped() {
        LottieComposition composition = thirtyFrames();
        LinearInterpolator linear = new LinearInterpolator();
        // These keyframes start at frames 0, 10 and 30 with values 1, 5 and null.
        List<Keyframe<Float>> keyframes = new ArrayList<>(Arrays.asList(
                new Keyframe<>(composition, 1f, null, linear, 0f, null),
                new Keyframe<>(composition, 5f, null, linear, 10f, null),
                new Keyframe<Float>(composition, null, null, linear, 30f, null)));

        // The first keyframe takes end frame 10 and end value 5 from the second. The second takes
        // end frame 30 and a null end value from the third, which is dropped because its start
        // value is null.
        KeyframeListParser.linkKeyframes(keyframes);

        assertEquals(2, keyframes.size());
        assertEquals(10f, keyframes.get(0).endFrame, 0f);
        assertEquals(5f, keyframes.get(0).endValue, 0f);
        assertEquals(30f, keyframes.get(1).endFrame, 0f);
        assertNull(keyframes.get(1).endValue);
    }

    @Test
    public void pointAnimationInterpolatesInsideTheKeyframeOfTheProgress() {
        LottieComposition composition = thirtyFrames();
        LinearInterpolator linear = new LinearInterpolator();
        // Two keyframes split the 30 frames at 15: (0,0)→(10,20), then (10,20)→(10,0).
        PointKeyframeAnimation animation = new PointKeyframeAnimation(Arrays.asList(
                new Keyframe<>(composition, new PointF(0, 0), new PointF(10, 20), linear, 0f, 15f),
                new Keyframe<>(composition, new PointF(10, 20), new PointF(10, 0), linear, 15f, 30f)));
        // The counter is held in an array so the listener lambda can change it.
        int[] changes = {0};
        animation.addListener(() -> changes[0]++);

        // Progress 0.25 is frame 7.5, halfway through the first keyframe, so the point is (5,10).
        // Progress 0.75 is frame 22.5, halfway through the second, giving (10,10).
        animation.setProgress(0.25f);
        assertEquals(new PointF(5, 10), animation.getValue());
        animation.setProgress(0.75f);
        assertEquals(new PointF(10, 10), animation.getValue());
        // Progress past the end holds the last end value, (10,0). Three distinct progress values
        // give three listener calls.
        animation.setProgress(2f);
        assertEquals(new PointF(10, 0), animation.getValue());
        assertEquals(3, changes[0]);

        // a value callback moves the interpolated point by its own value
        animation.setValueCallback(new PointFAnimator(new PointF(1, 1)));
        animation.setProgress(0.25f);
        // (5,10) + (1,1) = (6,11).
        assertEquals(new PointF(6, 11), animation.getValue());
    }

    @Test
    public void staticAnimationTakesItsValueFromItsProvider() {
        StaticKeyframeAnimation<Float, Float> animation = new StaticKeyframeAnimation<>(new FloatTween(0f, 10f));

        animation.setProgress(0.3f);

        // A tween from 0 to 10 at progress 0.3 gives 3.
        assertEquals(3f, animation.getValue(), 1e-5f);
    }
}
