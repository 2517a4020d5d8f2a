/*
 * Packages one of three deferred calls as a Callable, and the choice of constructor fixes what the
 * fields hold. The Context constructor takes a caller-supplied kind for the two
 * LottieCompositionFactory loaders. The Processor constructor always sets kind to 2, stores an
 * ArrayList in data and sends call to Processor.b.
 */
package lottie;

import android.content.Context;

import androidx.work.impl.Processor;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns a value based on the {@link #kind} field.
 */
public final class MultiSourceCallable implements Callable {
  public final int kind;
  public final Object target;

  public final String name;

  /**
   * Declared as Serializable because it holds a String or an ArrayList, depending on which
   * constructor ran.
   */
  public final Serializable data;

  /**
   * Passing kind 2 or higher here sends a Context into the Processor branch, whose cast then
   * fails.
   */
  public MultiSourceCallable(Context target, int kind, String name, String data) {
    this.kind = kind;
    this.target = target;
    this.name = name;
    this.data = data;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: return LottieCompositionFactory.g((Context) this.target, this.name, (String) this.data);
      case 1: return LottieCompositionFactory.b((Context) this.target, this.name, (String) this.data);
      default: return Processor.b((Processor) this.target, (ArrayList) this.data, this.name);
    }
  }

  public MultiSourceCallable(Processor target, ArrayList data, String name) {
    this.kind = 2;
    this.target = target;
    this.data = data;
    this.name = name;
  }
}
