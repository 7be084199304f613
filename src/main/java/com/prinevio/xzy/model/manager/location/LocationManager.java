package com.prinevio.xzy.model.manager.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the city the device is in: the last known position from Android's location service (or
 * one fresh fix), turned into a city name by the Geocoder off the main thread. The callback runs on
 * the main thread, with null when no city could be found.
 */
public class LocationManager {
    private static LocationManager instance;
    private Context context;
    private LocationCallback callback;
    private String city;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface LocationCallback {
        void onCityResolved(String city);
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * The last city found, or null.
     */
    public String getCity() {
        return city;
    }

    public void startLocation() {
        android.location.LocationManager service = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = null;
            for (String provider : new String[]{android.location.LocationManager.NETWORK_PROVIDER, android.location.LocationManager.GPS_PROVIDER}) {
                if (location == null && service.isProviderEnabled(provider)) {
                    location = service.getLastKnownLocation(provider);
                }
            }
            if (location != null) {
                resolveCity(location);
            } else if (service.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
                service.requestSingleUpdate(android.location.LocationManager.NETWORK_PROVIDER, new SingleFixListener(this), Looper.getMainLooper());
            } else {
                deliver(null);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            deliver(null);
        }
    }

    void resolveCity(Location location) {
        new Thread(new CityResolveTask(this, context, location)).start();
    }

    void deliver(String city) {
        if (city != null) {
            this.city = city;
        }
        if (callback != null) {
            callback.onCityResolved(city);
        }
    }
}
