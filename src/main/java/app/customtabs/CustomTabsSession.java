package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class CustomTabsSession {

    public final a.b_2 service;
    public final ComponentName componentName;


    public CustomTabsSession(a.b_2 service, ComponentName componentName, Context context) {
        this.service = service;
        this.componentName = componentName;
    }


    public static boolean bindService(Context context, String packageName, CustomTabsServiceConnection connection) {
        connection.applicationContext = context.getApplicationContext();

        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");

        if (!TextUtils.isEmpty(packageName)) {
            serviceIntent.setPackage(packageName);
        }

        return context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }
}
