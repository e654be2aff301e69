/*
 * Gives empty onAnimationRepeat and onAnimationStart, leaving subclasses only onAnimationEnd and
 * onAnimationCancel.
 */
package app.ui.listeners;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

	@Override public void onAnimationRepeat(Animator animation) {}
	@Override public void onAnimationStart(Animator animation) {}

}
