package com.zm.module.walk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The step service's binder interface, in the form the AIDL tool generates. The service runs in the
 * app's process, so the local Stub is handed over as it is.
 */
public interface ISportStepInterface extends IInterface {

  /** Steps counted since the service started. */
  int getCurrentTimeSportStep() throws RemoteException;

  abstract class Stub extends Binder implements ISportStepInterface {
    private static final String DESCRIPTOR = "com.zm.module.walk.core.ISportStepInterface";

    public Stub() {
      // Registers this object under DESCRIPTOR so that queryLocalInterface can find it.
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns only the in-process Stub; a binder from another process has no local interface, so
     * the result is null, not a proxy.
     */
    public static ISportStepInterface asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      return iin instanceof ISportStepInterface ? (ISportStepInterface) iin : null;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
