package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class CustomTabsServiceConnection implements ServiceConnection {


    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsSession client);


    public Context applicationContext;


    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }

        // androidx.browser (the ICustomTabsService interface) is not among the libraries; the session
        // calls the service through its binder.
        CustomTabsSession client = new CustomTabsSession(service, name, applicationContext) {};

        onCustomTabsServiceConnected(name, client);
    }
}
