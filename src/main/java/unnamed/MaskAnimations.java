package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations {
    private final List<Mask> masks;
    private final List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.IIIII, Path>> maskPathAnimations;
    private final List<BaseKeyframeAnimation<Integer, Integer>> maskOpacityAnimations;

    public MaskAnimations(List<Mask> masks) {
        this.masks = masks;
        maskPathAnimations = new ArrayList<>(masks.size());
        maskOpacityAnimations = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            maskPathAnimations.add(masks.get(i).l().li1llI1ll());
            maskOpacityAnimations.add(masks.get(i).illIIl().li1llI1ll());
        }
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<com.airbnb.lottie.model.content.IIIII, Path>> getMaskPathAnimations() {
        return maskPathAnimations;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getMaskOpacityAnimations() {
        return maskOpacityAnimations;
    }
}
