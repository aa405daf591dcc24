/*
 * Draws an animated Lottie ellipse as a Path. Size and position come from keyframe animations that
 * the layer drives. The outline is built from four cubic Bézier quarter curves around the origin,
 * then moved to the animated position. The built path stays cached until a size, position or
 * attached trim-path change calls onValueChanged, which marks it stale and asks the drawable to
 * redraw. Trim paths from earlier contents are applied to the finished path, and value callbacks
 * can override size or position.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public class EllipseContent implements KeyPathElementContent, PathSource, BaseKeyframeAnimation.AnimationListener {

  /**
   * Bézier control-point ratio for a quarter ellipse, about 4/3·(√2−1). With width 100, the half
   * width is 50 and the horizontal control offset about 27.6.
   */
  private static final float ELLIPSE_CONTROL_POINT = 0.55228f;
  private final Path path = new Path();

  private final String name;
  private final LottieDrawable lottieDrawable;

  private final BaseKeyframeAnimation<?,PointF> sizeAnimation;
  private final BaseKeyframeAnimation<?,PointF> positionAnimation;
  /**
   * True while path matches the current animation values; cleared by invalidate.
   */
  private boolean pathValid;
  private final CircleShape ellipseData;
  private final PathModifierChain trimPaths = new PathModifierChain();



  /**
   * Adding both animations to the layer lets the layer advance their progress, and the update
   * listeners mark the cached path stale when either value changes.
   */
  public  EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, CircleShape ellipseShape) {
    this.name = ellipseShape.getName();
    this.lottieDrawable = lottieDrawable;
    sizeAnimation = ellipseShape.getSize().createAnimation();
    positionAnimation = ellipseShape.getPosition().createAnimation();
    this.ellipseData = ellipseShape;
    layer.addAnimation(sizeAnimation);
    layer.addAnimation(positionAnimation);
    sizeAnimation.addUpdateListener(this);
    positionAnimation.addUpdateListener(this);
  }

  @Override public void onValueChanged() {
    invalidate();
  }

  private void invalidate() {
    pathValid = false;
    lottieDrawable.invalidateSelf();
  }

  /**
   * Only trim paths placed before this shape with the SIMULTANEOUSLY type are chained, and
   * contentsAfter is ignored. Registering as their listener makes any trim change invalidate the
   * cached path.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      Content content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPath = (TrimPathContent) content;
        if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPaths.addModifier(trimPath);
          trimPath.addListener(this);
        }
      }
    }
  }
  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }

    path.reset();

    // A hidden ellipse caches an empty path, so later calls return it without rebuilding until the
    // next invalidation.
    if (ellipseData.isHidden()) {
      pathValid = true;
      return path;
    }
    PointF size = sizeAnimation.getValue();

    float halfWidth = size.x / 2f;
    float halfHeight = size.y / 2f;
    float cpW = halfWidth * ELLIPSE_CONTROL_POINT;

    float cpH = halfHeight * ELLIPSE_CONTROL_POINT;

    path.reset();

    // Both branches start at the top point, where y is -halfHeight. The normal order goes right,
    // bottom, left and back, while the reversed order goes left first, so only the winding
    // direction differs.
    if (ellipseData.isReversed()) {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0-cpW, -halfHeight, -halfWidth, 0-cpH, -halfWidth, 0);
      path.cubicTo(-halfWidth,0+cpH, 0- cpW, halfHeight, 0, halfHeight);
      path.cubicTo(0+cpW, halfHeight, halfWidth, 0+cpH, halfWidth, 0);
      path.cubicTo(halfWidth,0-cpH, 0+cpW, -halfHeight, 0, -halfHeight);
    } else {
      path.moveTo(0, -halfHeight);
      path.cubicTo(0+cpW, -halfHeight, halfWidth, 0-cpH, halfWidth, 0);
      path.cubicTo(halfWidth,0+cpH, 0+cpW, halfHeight, 0, halfHeight);
      path.cubicTo(0-cpW, halfHeight, -halfWidth, 0+cpH, -halfWidth, 0);
      path.cubicTo(-halfWidth,0-cpH, 0-cpW, -halfHeight, 0, -halfHeight);
    }

    PointF position = positionAnimation.getValue();
    path.offset(position.x, position.y);
    path.close();

    trimPaths.applyModifiers(path);
    pathValid = true;
    return path;
  }

  @Override public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  /**
   * Only ellipse size and position can be overridden; a callback for any other property is
   * ignored.
   */
  @Override public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
    if (property == LottieProperty.ELLIPSE_SIZE) {
      sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
    } else if (property == LottieProperty.POSITION) {
      positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
    }
  }
}
