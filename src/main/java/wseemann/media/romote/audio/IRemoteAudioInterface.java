/*
 * Declares a three-call binder interface and the client-side Proxy that marshals each call into a
 * Parcel. Stub.asInterface returns the local object when the binder lives in this process, and
 * otherwise wraps it in a Proxy. Each Proxy method writes the interface token, sends transaction
 * code 1, 2 or 3, and reads back any remote exception before returning.
 */
package wseemann.media.romote.audio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Minimal AIDL-style binder interface for controlling remote audio. */
public interface IRemoteAudioInterface extends IInterface {
    void setDevice(String device) throws RemoteException;

    void toggleRemoteAudio() throws RemoteException;

    boolean isRemoteAudioActive() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteAudioInterface {

        /**
         * Returns null for a null binder. A same-process implementation found by
         * queryLocalInterface is returned directly, which skips parceling. Any other binder gets a
         * new Proxy on every call.
         */
        public static IRemoteAudioInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface("wseemann.media.romote.audio.IRemoteAudioInterface");
            if (iface != null && iface instanceof IRemoteAudioInterface) {
                return (IRemoteAudioInterface) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements IRemoteAudioInterface {
            /**
             * Binder on which every transaction is sent; set only by the constructor.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setDevice(String device) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token is written first by all three methods. It must match the
                    // descriptor the receiving side expects.
                    data.writeInterfaceToken("wseemann.media.romote.audio.IRemoteAudioInterface");
                    data.writeString(device);
                    // Flags 0 make this a blocking call: transact returns only after the reply
                    // parcel is filled.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, so a remote
                    // failure reaches the caller as an exception.
                    reply.readException();
                } finally {
                    // Both parcels came from Parcel.obtain, so finally returns them even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void toggleRemoteAudio() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("wseemann.media.romote.audio.IRemoteAudioInterface");
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRemoteAudioActive() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean active;
                try {
                    data.writeInterfaceToken("wseemann.media.romote.audio.IRemoteAudioInterface");
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    // The result travels as an int. 0 maps to false, and any other value, such as
                    // 1, maps to true.
                    active = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return active;
            }
        }
    }
}
