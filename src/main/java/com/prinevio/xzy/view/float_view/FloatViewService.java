package com.prinevio.xzy.view.float_view;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that holds at most one FloatView. LocalBinder hands in-process callers this
 * service instance. showFloat and hideFloat create the view from the given activity only on first
 * use, and later calls ignore their activity. removeFloat destroys and drops the view so the next
 * call builds a new one, and onDestroy calls it.
 */
public class FloatViewService extends Service {

    private FloatView floatView;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public class LocalBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    /**
     * If the view already exists, the passed activity is not used.
     */
    public void showFloat(Activity activity) {
        if(floatView == null) {
            floatView = new FloatView(activity);
        }

        floatView.show();
    }

    public void hideFloat(Activity activity) {
        if(floatView == null) {
            floatView = new FloatView(activity);
        }

        floatView.hide();
    }

    /**
     * Clearing the reference lets a later showFloat attach a fresh window.
     */
    public void removeFloat() {

        if(floatView != null) {
            floatView.destroy();
        }

        floatView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeFloat();
    }

}
