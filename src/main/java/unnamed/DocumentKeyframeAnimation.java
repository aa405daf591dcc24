/*
 * Supplies text document data to a keyframe chain without blending between values. The
 * getValueInternal override returns the keyframe's start value until progress is exactly 1 and an
 * end value exists. At that point it returns the end value.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class DocumentKeyframeAnimation extends AbstractChain<DocumentData> {
  @Override
  DocumentData getValueInternal(Keyframe<DocumentData> keyframe, float keyframeProgress) {
    return getDocumentData(keyframe, keyframeProgress);
  }

  public DocumentKeyframeAnimation(List<? extends Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  DocumentData getDocumentData(Keyframe<DocumentData> keyframe, float progress) {
    if (progress == 1f && keyframe.endValue != null) {
      return keyframe.endValue;
    }
    return keyframe.startValue;
  }
}
