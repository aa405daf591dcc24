/*
 * Collects trim-path modifiers and applies each visible one to a Path. Start and end are converted
 * from percentages to fractions, and the offset from degrees.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

//用于处理路径修饰符
public class PathModifierChain {
    private final List<TrimPathContent> modifiers = new ArrayList<>();

    void addModifier(TrimPathContent modifier) {
        this.modifiers.add(modifier);
    }

    public void applyModifiers(Path path) {
        // Walks from the last added modifier to the first, so later additions are applied before
        // earlier ones; for example, start 25 becomes 0.25.
        for (int i = this.modifiers.size() - 1; i >= 0; --i) {
            TrimPathContent trimPath = this.modifiers.get(i);
            if (trimPath.isHidden()) {
                continue;
            }
            // 起止是百分比，偏移是角度
            Utils.applyTrimPathIfNeeded(path, trimPath.getStart().getValue() / 100f,
                    trimPath.getEnd().getValue() / 100f, trimPath.getOffset().getValue() / 360f);
        }
    }
}
