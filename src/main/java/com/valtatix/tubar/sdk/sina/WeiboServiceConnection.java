/*
 * Bridges the bound SSO service to WeiboApi: on connection it copies the service's package and
 * activity names into WeiboApi's static fields, then calls startSsoAuth with the activity, scope
 * and request code stored by authorize. The names must be set first, because startSsoAuth builds
 * its intent from them.
 */
package com.valtatix.tubar.sdk.sina;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sso.remote.SsoService;
import com.sso.remote.SsoServiceStub;

class WeiboServiceConnection implements ServiceConnection {
	final WeiboApi weiboApi;

    WeiboServiceConnection(WeiboApi weiboApi) {
    	this.weiboApi = weiboApi;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
		SsoService weiboService = SsoServiceStub.asInterface(service);
		try {
			WeiboApi.ssoPackageName = weiboService.getPackageName();
			WeiboApi.ssoClassName = weiboService.getActivityName();
			weiboApi.startSsoAuth(weiboApi.activity, weiboApi.scope, weiboApi.requestCode);
		} catch (RemoteException e) {
			// On RemoteException, SSO is not started and the listener gets onError with code -1.
			e.printStackTrace();
			weiboApi.listener.onError(e.getMessage(), -1, null);
		}
	}
    
    @Override
    public void onServiceDisconnected(ComponentName className) {}
}
