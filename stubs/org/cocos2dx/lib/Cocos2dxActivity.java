// Stand-in for the Cocos2d-x engine's activity: a plain Activity with no GL view. There is no GL
// thread here, so runOnGLThread runs the Runnable on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        Log.d("Cocos2dxActivity", "runOnGLThread");
        runOnUiThread(runnable);
    }
}
