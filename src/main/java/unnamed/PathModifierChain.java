package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

//用于处理路径修饰符
public class PathModifierChain {
    private final List<TrimPathContent> modifiers = new ArrayList<>();

    void addModifier(TrimPathContent modifier) {
        this.modifiers.add(modifier);
    }

    public void applyModifiers(Path path) {
        for (int i = this.modifiers.size() - 1; i >= 0; --i) {
            BezierHasher.apply(path, this.modifiers.get(i));
        }
    }
}
