// Stand-in for EasyPermissions (served only as an AAR that needs AppCompat): the platform's own
// permission check and request.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Arrays;

public class EasyPermissions {
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        Log.d("EasyPermissions", "requestPermissions " + requestCode + " " + Arrays.toString(perms));
        host.requestPermissions(perms, requestCode);
    }
}
