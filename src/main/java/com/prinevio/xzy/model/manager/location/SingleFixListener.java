package com.prinevio.xzy.model.manager.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class SingleFixListener implements LocationListener {
    final LocationManager manager;

    SingleFixListener(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(Location location) {
        manager.resolveCity(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        manager.deliver(null);
    }
}
