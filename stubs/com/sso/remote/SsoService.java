// Stand-in for the single sign-on service's AIDL interface (com.sso.remote.SsoService): the package
// and activity that perform the sign-on.
package com.sso.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface SsoService extends IInterface {
    String getPackageName() throws RemoteException;

    String getActivityName() throws RemoteException;
}
