/*
 * Adapts a plain Android service connection into one that hands subclasses a CustomTabsSession
 * once the Custom Tabs service binds. The application context must be set on the connection before
 * the bind completes, and CustomTabsSession.bindService sets it before it calls
 * Context.bindService.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {


    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsSession client);


    /**
     * Set by CustomTabsSession.bindService, and onServiceConnected throws if it is still null.
     */
    public Context applicationContext;


    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        IBinder serviceBinder;
        if (service == null) {
            serviceBinder = null;
        } else {
            // Use the local implementation when the service runs in this process, otherwise a proxy.
            IInterface localInterface = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            serviceBinder = localInterface != null
                    ? localInterface.asBinder()
                    : service;
        }
        // An empty anonymous subclass of the session. A null binder from the system is passed on
        // as null.
        CustomTabsSession client = new CustomTabsSession(serviceBinder, name, applicationContext) {};

        onCustomTabsServiceConnected(name, client);
    }
}
