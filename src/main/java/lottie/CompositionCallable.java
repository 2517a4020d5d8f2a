/*
 * Defers one of two Lottie composition loads into a Callable. Kind 0 pairs a LottieAnimationView
 * with a name, and any other kind pairs an InputStream with a name; call casts target to match and
 * then delegates to a static helper.
 */
package lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Returns a value based on the {@link #kind} field.
 */
public final class CompositionCallable implements Callable {
  public final int kind;
  public final String name;
  public final Object target;

  public CompositionCallable(Object target, String name, int kind) {
    this.kind = kind;
    this.target = target;
    this.name = name;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0:
        final LottieAnimationView animationView = (LottieAnimationView) target;
        final String viewName = name;
        return LottieAnimationView.b(animationView, viewName);
      // Every non-zero kind takes this branch. A kind that doesn't match the stored target fails
      // with ClassCastException only when call runs, not at construction.
      default:
        final InputStream inputStream = (InputStream) target;
        final String streamName = name;
        return LottieCompositionFactory.f(inputStream, streamName);
    }
  }
}
