/*
 * Wraps one of three lookups in a Callable so it can run on an executor. kind picks the lookup,
 * and target must have the matching type or the cast in call throws ClassCastException.
 */
package callables;

import androidx.work.impl.utils.IdGenerator;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Returns a value based on the {@link #kind} field.
 */
public final class SwitchCallable implements Callable {
  public final int kind;
  public final Object target;

  public SwitchCallable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object call() throws IOException {
    switch (kind) {
      case 0: return IdGenerator.b((IdGenerator) this.target);
      case 1: return ((RemoteConfigComponent) this.target).getDefault();
      // Any kind other than 0 or 1, including negatives, lands here and expects a
      // ConfigStorageClient.
      default: return ((ConfigStorageClient) this.target).read();
    }
  }
}
