/*
 * Declares the operations an animated view exposes: animations addressed by label string, with
 * per-label enablement, listener and duration; visibility control through show, hide, pause,
 * resume and dismiss; text and label setters; color, alpha and rotation setters; and animator,
 * click and BooleanCallback2 hooks. Only the contract is given here; behaviour lives in
 * implementing classes.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public interface AnimatedView {
    void animateLabel(String label, float endValue, Animator.AnimatorListener listener);

    void setModel(AnimationModel model);
    void show();
    void hide();
    void pause();
    void resume();
    void dismiss();
    void refresh();
    boolean isVisible();

    boolean isEnabled();

    void setLabelEnabled(String label, boolean enabled);

    void setLabelListener(String label, Animator.AnimatorListener listener);
    void setLabelDuration(String label, long duration);
    String getText();

    void setText(String text);

    void setLabel(String text);
    void setColor(int color);
    void setAlpha(float alpha);
    void clear();
    void setAnimatorListener(Animator.AnimatorListener listener);
    void setOnClickListener(View.OnClickListener listener);
    void start();
    void setRotation(float rotation);
    void setCallback(BooleanCallback2 callback);
    void animateText(String text, Animator.AnimatorListener listener);
    void showTextFor(String text, long duration);

}
