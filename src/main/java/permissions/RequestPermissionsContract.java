/*
 * Activity-result contract that requests several runtime permissions and returns a map from each
 * permission name to whether it was granted. createIntent packs the names into a
 * request-permissions intent. Before launching, the launcher asks getSynchronousResult, which
 * answers directly when nothing needs requesting. Otherwise, parseResult turns the returned intent
 * into the map.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object _input) {
        String[] input = (String[]) _input;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
    }

    // a result is only available synchronously when every permission is already granted
    @Override
    public SynchronousResult getSynchronousResult(Context context, Object _input) {
        String[] input = (String[]) _input;
        // A null or empty request yields an empty map immediately, without launching anything.
        if (input == null || input.length == 0) {
            return new SynchronousResult(Collections.<String, Boolean>emptyMap());
        }
        boolean allGranted = true;
        ArrayMap<String, Boolean> results = new ArrayMap<>();
        for (String perm : input) {
            // Checks each permission's current grant state. For example, with two permissions
            // where one is denied, the map is filled but null is returned, so the whole request is
            // launched.
            boolean granted = ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
            results.put(perm, granted);
            if (!granted) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return new SynchronousResult(results);
        }
        return null;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // A cancelled result, a missing intent or a missing array each give an empty map rather
        // than null.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        Map<String, Boolean> result = new HashMap<>();
        int size = permissions.length;
        // Pairs each name with the grant result at the same index; for example, names [A, B] with
        // results [GRANTED, DENIED] give {A=true, B=false}.
        for (int i = 0; i < size; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
