package lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

/** Passes a failure result on to {@link LottieAnimationView}. */
public final class LottieErrorListener implements LottieListener {
  /**
   * Stateless; the result must be a Throwable, or the cast throws ClassCastException.
   */
  @Override
  public final void onResult(Object object) {
    final Throwable throwable = (Throwable) object;
    LottieAnimationView.a(throwable);
  }
}
