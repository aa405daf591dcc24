/*
 * Creates a path animation and an opacity animation for each Lottie mask and keeps them in two
 * lists parallel to the mask list. Index i in each list therefore refers to the same mask. The
 * lists are filled once in the constructor, and the getters return them directly rather than as
 * copies.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations {
    private final List<Mask> masks;
    private final List<BaseKeyframeAnimation<ShapeData, Path>> maskPathAnimations;
    private final List<BaseKeyframeAnimation<Integer, Integer>> maskOpacityAnimations;

    public MaskAnimations(List<Mask> masks) {
        this.masks = masks;
        // Both lists are presized to the mask count; a null masks list fails here.
        maskPathAnimations = new ArrayList<>(masks.size());
        maskOpacityAnimations = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            maskPathAnimations.add(masks.get(i).getMaskPath().createAnimation());
            maskOpacityAnimations.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<ShapeData, Path>> getMaskPathAnimations() {
        return maskPathAnimations;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getMaskOpacityAnimations() {
        return maskOpacityAnimations;
    }
}
