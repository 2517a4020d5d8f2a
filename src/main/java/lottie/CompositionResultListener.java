/*
 * Routes the outcome of a Lottie composition load to one of two static helpers in
 * LottieCompositionFactory, along with a name and an AtomicBoolean captured at construction. Kind
 * 0 treats the result as a LottieComposition, and any other kind treats it as a Throwable.
 */
package lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

/** Forwards a load result based on the {@link #kind} field. */
public final class CompositionResultListener implements LottieListener {
  public final int kind;
  /**
   * Both branches pass this same instance, so the helpers and the code that created the listener
   * all see one shared flag.
   */
  public final AtomicBoolean flag;
  public final String name;

  public CompositionResultListener(String name, AtomicBoolean flag, int kind) {
    this.kind = kind;
    this.name = name;
    this.flag = flag;
  }

  @Override
  public final void onResult(Object object) {
    switch (kind) {
      case 0:
        final String successName = name;
        final AtomicBoolean successFlag = flag;
        final LottieComposition composition = (LottieComposition) object;
        LottieCompositionFactory.d(successName, successFlag, composition);
        break;
      // Non-zero kinds assume a failure result; a LottieComposition arriving here would throw
      // ClassCastException.
      default:
        final String failureName = name;
        final AtomicBoolean failureFlag = flag;
        final Throwable throwable = (Throwable) object;
        LottieCompositionFactory.a(failureName, failureFlag, throwable);
        break;
    }
  }
}
