/*
 * Wraps the binder of a connected Custom Tabs service and talks to it through Parcel transactions
 * built by hand. bindService prepares the connection and binds. Once the system connects, the
 * connection builds a session, and warmup can then be sent over its binder.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

public class CustomTabsSession {

    public final IBinder service;
    public final ComponentName componentName;


    public CustomTabsSession(IBinder service, ComponentName componentName, Context context) {
        this.service = service;
        this.componentName = componentName;
    }


    public static boolean bindService(Context context, String packageName, CustomTabsServiceConnection connection) {
        // This must happen before binding, because onServiceConnected rejects a connection that
        // has no application context.
        connection.applicationContext = context.getApplicationContext();

        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");

        // An empty or null package leaves the intent implicit, so the system resolves whichever
        // service answers the action.
        if (!TextUtils.isEmpty(packageName)) {
            serviceIntent.setPackage(packageName);
        }

        return context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }

    /**
     * The service's warmup(flags) call, sent as the ICustomTabsService proxy sends it.
     */
    public boolean warmup(long flags) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeLong(flags);
            // FIRST_CALL_TRANSACTION + 1 is the code sent for warmup. readException rethrows any
            // exception the service wrote ahead of the boolean result.
            service.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
