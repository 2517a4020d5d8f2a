/*
 * Lets one object act as both a SuccessContinuation and a Continuation for Play Services tasks,
 * each handing the stored FirebaseRemoteConfig to a static helper. The success path receives a
 * Void result and returns a new Task, while the plain path receives the whole finished Task.
 */
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Forwards both task continuation callbacks to static helpers of {@link FirebaseRemoteConfig}.
 */
public final class RemoteConfigContinuation implements SuccessContinuation, Continuation {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.d(remoteConfig, (Void) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FirebaseRemoteConfig.f(remoteConfig, task);
    }
}
