/*
 * Supplies a Lottie shape's path, rebuilding it from the shape's keyframe animation only when
 * needed and applying the collected simultaneous trim modifiers. The constructor registers the
 * animation with the layer and listens to it, and setContents adds the same listener to each
 * simultaneous trim. A change from either source clears the cache flag and invalidates the
 * drawable, so the next getPath call rebuilds the shared Path.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class ShapePathContent implements PathSource, BaseKeyframeAnimation.AnimationListener {
  /**
   * True means path already holds the current result and getPath returns it unchanged; markDirty
   * clears it.
   */
  private boolean pathDirty;
  private final String name;
  private final LottieDrawable drawable;
  private final BaseKeyframeAnimation<?, Path> animation;
  private final boolean fixedPath;
  private final Path path = new Path();
  private final PathModifierChain trimCollector = new PathModifierChain();

  public ShapePathContent(LottieDrawable drawable, BaseLayer layer,
      ShapePath shape) {
    this.name = shape.getName();
    // For a hidden shape getPath caches an empty path and never reads the animation.
    this.fixedPath = shape.isHidden();
    this.drawable = drawable;
    this.animation = shape.getShapePath().createAnimation();
    layer.addAnimation(animation);
    animation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    markDirty();
  }

  private void markDirty() {
    pathDirty = false;
    drawable.invalidateSelf();
  }

  @Override public void setContents(List<Content> simultaneousTrims,
      List<Content> sequentialTrims) {
    for (int i = 0; i < simultaneousTrims.size(); i++) {
      Content content = simultaneousTrims.get(i);
      // Only TrimPathContent entries of the simultaneous type are collected; other contents and
      // sequential trims are ignored.
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimCollector.addModifier(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }

  @Override public Path getPath() {
    if (pathDirty) {
      return path;
    }

    // Reset first so that the hidden and null-value cases below return an empty path.
    path.reset();

    if (fixedPath) {
      pathDirty = true;
      return path;
    }
    Path currentPath = this.animation.getValue();

    // The flag stays false here, so the next call tries the animation again.
    if (currentPath == null) {
      return path;
    }
    path.set(currentPath);
    path.setFillType(Path.FillType.EVEN_ODD);

    // Trims modify path in place after the fill type is set.
    trimCollector.applyModifiers(path);

    pathDirty = true;
    return path;
  }

  @Override public String getName() {
    return name;
  }
}
