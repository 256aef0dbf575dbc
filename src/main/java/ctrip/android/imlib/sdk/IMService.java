/*
 * Android service that drives the XMPP manager singleton. Both binding and start requests start
 * that manager with the application context. Destroying the service unregisters it from the event
 * helper and resets the manager. A local binder gives bound clients the service instance.
 */
package ctrip.android.imlib.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.CTIMHelperHolder;
import ctrip.android.imlib.sdk.communication.xmpp.IMXMPPManager;
import ctrip.android.imlib.sdk.db.util.IMLogger;

public class IMService extends Service {
    private IMLogger logger = IMLogger.getLogger(IMService.class);
    private IMServiceBinder binder;
    private IMXMPPManager imxmppManager;

    public IMService() {
        AppMethodBeat.i(165953);
        // The binder and manager are created with the service, so onBind and onStartCommand can
        // use them without checks.
        binder = new IMServiceBinder();
        imxmppManager = IMXMPPManager.instance();
        AppMethodBeat.o(165953);
    }

    public IMXMPPManager getImxmppManager() {
        return imxmppManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppMethodBeat.i(165960);
        logger.i("IMService onBind");
        Context appContext = getApplicationContext();
        // Binding and starting both run the manager's start-up, so it runs on whichever path comes
        // first and again on each later call.
        imxmppManager.onStartIMManager(appContext);
        imxmppManager.doOnStart();
        IBinder iBinder = binder;
        AppMethodBeat.o(165960);
        return iBinder;
    }

    @Override
    public void onCreate() {
        AppMethodBeat.i(165967);
        logger.i("IMService onCreate");
        super.onCreate();
        AppMethodBeat.o(165967);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(165973);
        logger.i("IMService onDestroy");
        // Unregisters from events and resets the manager before the framework's own teardown.
        CTIMHelperHolder.getEventHelper().unregister(this);
        imxmppManager.reset();
        super.onDestroy();
        AppMethodBeat.o(165973);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppMethodBeat.i(165977);
        logger.i("IMService onStartCommand");
        Context appContext = getApplicationContext();
        imxmppManager.onStartIMManager(appContext);
        imxmppManager.doOnStart();
        AppMethodBeat.o(165977);
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppMethodBeat.i(165980);
        logger.d("imservice#onTaskRemoved");
        // When the app's task is removed, the service stops itself.
        stopSelf();
        AppMethodBeat.o(165980);
    }

    public class IMServiceBinder extends Binder {
        /**
         * Returns the running service to clients bound in the same process.
         */
        public IMService getService() {
            return IMService.this;
        }
    }
}
