/*
 * Gives empty onAnimationRepeat and onAnimationStart, so subclasses need only implement
 * onAnimationEnd.
 */
package app.ui.listeners;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	@Override public void onAnimationRepeat(Animation animation) {}
	@Override public void onAnimationStart(Animation animation) {}

}
