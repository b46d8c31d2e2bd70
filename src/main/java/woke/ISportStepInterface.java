package woke;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The step service's AIDL interface in its Java form, for clients in the service's process:
 * asInterface hands back the service's own Stub.
 */
public interface ISportStepInterface extends IInterface {

    /** Today's steps so far. */
    int getCurrentTimeSportStep() throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "woke.ISportStepInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface can find it again.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISportStepInterface asInterface(IBinder binder) {
            // queryLocalInterface finds only an object in this process, so a binder from another
            // process yields null and there is no proxy.
            return binder == null ? null : (ISportStepInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
