/*
 * Defers delivery of a RolloutsState to a subscriber so the delivery can be posted to an executor.
 * run passes both to RolloutsStateSubscriptionsHandler, calling b for kind 0 and a for every other
 * kind.
 */
package rollouts;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/** Passes a subscriber and state to the handler call chosen by {@link #kind}. */
public final class RolloutsStateRunnable implements Runnable {
  public final int kind;

  public final RolloutsState state;

  public final RolloutsStateSubscriber subscriber;

  /**
   * The fields are final, so run always delivers the subscriber and state captured here.
   */
  public RolloutsStateRunnable(
      RolloutsStateSubscriber subscriber, RolloutsState state, int kind) {
    this.kind = kind;
    this.subscriber = subscriber;
    this.state = state;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (kind) {
      case 0:
        RolloutsStateSubscriptionsHandler.b(subscriber, state);
        break;
      default:
        RolloutsStateSubscriptionsHandler.a(subscriber, state);
        break;
    }
  }
}
