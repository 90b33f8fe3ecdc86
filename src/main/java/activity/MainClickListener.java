/*
 * A single click handler for MainActivity whose action is fixed by the mode passed at
 * construction. Restarting clears the app selection with selectApp(-1), starts SplashScreen and
 * finishes this activity, so Back does not return to it. Scanning builds a zxing scan intent by
 * hand and starts it for a result. Search pushes a new SearchFragment.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.CaptureActivity;

import io.elvizo.core.SplashScreen;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.views.themes.custom.bradevik.BradevikQRFooterView;

import logging.AppLog;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.Map;

// mode 0 restarts the app, mode 1 starts a barcode scan, any other mode opens search
public final class MainClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.activity = activity;
            return;
        }
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(mode) {
            case 0:
            {
                final MainActivity activity = this.activity;
                activity.appComponents.selectApp(-1);
                activity.startActivity(new Intent(activity, SplashScreen.class));
                activity.finish();
                break;
            }
            case 1:
            {
                final MainActivity activity = this.activity;
                AppLog.debug("starting scan");

                new ArrayList<>();

                final IntentIntegrator builder = new IntentIntegrator(activity);
                Activity source = activity;
                // Falls back to the library's CaptureActivity when no custom capture class is set,
                // so the intent always has a target.
                if (builder.getCaptureActivity() == null) {
                    builder.setCaptureActivity(CaptureActivity.class);
                }
                Class<?> target = builder.getCaptureActivity();
                final Intent intent = new Intent(source, target);
                // CLEAR_TOP closes activities above an already running scanner, and
                // CLEAR_WHEN_TASK_RESET lets the system clear the scanner when the task is reset.
                intent.setAction("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // Each extra is copied with the typed putExtra that matches its runtime class; for
                // example, an Integer 5 stays an int extra. Every other type, including String, is
                // stored through toString, so a null value throws here.
                for (Map.Entry<String, ?> entry : builder.getMoreExtras().entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                        continue;
                    }
                    if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                        continue;
                    }
                    if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                        continue;
                    }
                    if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                        continue;
                    }
                    if (value instanceof Float) {
                        intent.putExtra(key, (Float) value);
                        continue;
                    }
                    if (value instanceof Bundle) {
                        intent.putExtra(key, (Bundle) value);
                        continue;
                    }
                    intent.putExtra(key, value.toString());
                }

                // The scan result comes back to the activity's onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                activity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
                break;
            }
            default:
            {
                final MainActivity activity = this.activity;
                final Fragment searchFragment = new SearchFragment();
                Bundle args = new Bundle();
                // The arguments are attached before pushFragment, so the fragment can read page_id
                // 0 when it is created.
                args.putInt("page_id", 0);
                searchFragment.setArguments(args);
                activity.pushFragment(searchFragment, null);
                break;
            }
        }
    }
}
