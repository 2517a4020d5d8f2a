/*
 * Runnable that calls one of two static DelayMetCommandHandler methods on the handler given at
 * construction, chosen by the kind code.
 */
package app.work.alarm;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetRunnable implements Runnable {
    public final DelayMetCommandHandler handler;
    public final int kind;
    public DelayMetRunnable(
        DelayMetCommandHandler handler, int kind) {
    this.kind = kind;
        this.handler = handler;
    }
    @Override
    public void run() {
    // Kinds 1 and 2 call DelayMetCommandHandler.a. Kinds 0 and 3, and every other value including
    // negatives, call DelayMetCommandHandler.b.
    switch (kind) {
        case 0:
            DelayMetCommandHandler.b(handler);
            break;
        case 1:
            DelayMetCommandHandler.a(handler);
            break;
        case 2:
            DelayMetCommandHandler.a(handler);
            break;
        case 3:
            DelayMetCommandHandler.b(handler);
            break;
        default:
            DelayMetCommandHandler.b(handler);
    }
}
}
