/*
 * A one-shot connection that asks the Custom Tabs service to warm up and then unbinds itself. It
 * ignores any RemoteException, so the unbind still happens.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;

public class WarmupConnection extends CustomTabsServiceConnection {
    public final Context context;


    public WarmupConnection(Context context) {
        this.context = context;
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
    }


    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsSession customTabsSession) {
        try {
            customTabsSession.warmup(0L);
        } catch (RemoteException ignored) {
        }

        // Unbinding here ends the connection right after the single call.
        context.unbindService(this);
    }
}
