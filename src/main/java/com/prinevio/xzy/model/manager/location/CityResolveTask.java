/*
 * Background step of LocationManager: turns one Location into a city name with a Chinese-locale
 * Geocoder, then posts the result to the main thread, where deliver keeps a non-null name and
 * calls the callback.
 */
package com.prinevio.xzy.model.manager.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/**
 * Runs on its own thread: the Geocoder may block on the network.
 */
class CityResolveTask implements Runnable {
    final LocationManager manager;
    final Context context;
    final Location location;

    CityResolveTask(LocationManager manager, Context context, Location location) {
        this.manager = manager;
        this.context = context;
        this.location = location;
    }

    @Override
    public void run() {
        String city = null;
        try {
            // Asks for at most one address; its locality may itself be null, which is passed on
            // just like a failure.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
            }
        } catch (Exception ignored) {
        }
        // Posted even after an exception such as a geocoder I/O error, with city still null, so
        // deliver runs exactly once per task.
        manager.mainHandler.post(new DeliverRunnable(manager, city));
    }

    static class DeliverRunnable implements Runnable {
        final LocationManager manager;
        final String city;

        DeliverRunnable(LocationManager manager, String city) {
            this.manager = manager;
            this.city = city;
        }

        @Override
        public void run() {
            manager.deliver(city);
        }
    }
}
