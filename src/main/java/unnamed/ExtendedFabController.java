/*
 * Contract for a controller that shows or hides an extended floating action button through an
 * AnimatorSet. It tracks whether the animation is running, one animation listener, a list of
 * animator listeners and an on-changed callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface ExtendedFabController {

    AnimatorSet getAnimatorSet();

    void setListener(FabAnimationListener listener);

    FabAnimationListener getListener();

    void show();

    void hide();

    boolean isRunning();

    void onAnimationStart(Animator animation);

    void cancel();

    List<Animator.AnimatorListener> getListeners();

    void setOnChangedListener(ExtendedFloatingActionButton.OnChangedCallback onChangedListener);
}
