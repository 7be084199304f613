package com.prinevio.xzy.model.manager.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.widget.TextView;

import com.prinevio.app.base.BaseApp;
import com.prinevio.xzy.Host;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** City location: the home screen asks where the device is and the index page's city label shows the city found. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationManagerTest.Hangzhou.class)
public class LocationManagerTest {
    /** The device's geocoding service (the host has none): every position lies in Hangzhou. */
    @Implements(Geocoder.class)
    public static class Hangzhou {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private android.location.LocationManager service() {
        BaseApp.city = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager service = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(service).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        return service;
    }

    private static Location fix() {
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private TextView cityLabel() {
        HomeActivity home = Host.start(HomeActivity.class, new Intent(app, HomeActivity.class));
        return (TextView) home.findViewById(R.id.tv_city);
    }

    @Test
    public void lastKnownPositionNamesTheCityOnTheIndexPage() {
        shadowOf(service()).simulateLocation(fix());
        TextView city = cityLabel();
        Host.waitFor(() -> "杭州".equals(city.getText().toString()));
        assertEquals("杭州", BaseApp.city.name);
    }

    @Test
    public void withoutAKnownPositionTheNextFixNamesTheCity() {
        android.location.LocationManager service = service();
        TextView city = cityLabel();
        Host.idle();
        assertEquals("定位中", city.getText().toString());
        shadowOf(service).simulateLocation(fix());
        Host.waitFor(() -> "杭州".equals(city.getText().toString()));
    }
}
