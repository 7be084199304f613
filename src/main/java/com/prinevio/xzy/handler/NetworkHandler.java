/*
 * Cookie jar for the app's OkHttp client: cookies live in a map keyed name@domain+path, mirrored
 * into the "cookies" preferences file as Base64 text. The constructor reloads that file once; each
 * save adds, replaces or deletes entries, and each load prunes expired cookies from both map and
 * file before returning the ones matching the URL. Saving and loading are synchronized on the
 * single instance.
 */
package com.prinevio.xzy.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The client's cookie jar: keeps every cookie the server sets (the login session too) and
 * stores it in SharedPreferences as a SerializableCookie, so it survives restarts.
 */
public class NetworkHandler implements CookieJar {
    /**
     * Built from the application context on the first getInstance call; context arguments passed
     * later are ignored.
     */
    private static NetworkHandler instance;

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new HashMap<>();

    private NetworkHandler(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // A stored value that fails to decode is left out of the map.
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    public static synchronized NetworkHandler getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkHandler(context.getApplicationContext());
        }
        return instance;
    }

    /** The live cookies for url; a url on ApiUrls.host finds those of the api.server it goes to. */
    public List<Cookie> loadCookies(HttpUrl url) {
        // Expired cookies are pruned here as a side effect, exactly as for a real request.
        return loadForRequest(ApiServerInterceptor.redirect(url));
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            // Name, domain and path together form the key, so a cookie resent with the same three
            // replaces the old one in memory and on disk.
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            // A server deletes a cookie by resending it already expired, so such a cookie removes
            // the stored entry instead of being kept.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, cookie);
                editor.putString(key, encode(cookie));
            }
        }
        // apply writes the file asynchronously, but the map is already updated, so the next
        // request sees the change at once.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            // Expiry is checked against the clock at every load, so a cookie ages out without any
            // new response.
            if (entry.getValue().expiresAt() < System.currentTimeMillis()) {
                it.remove();
                editor.remove(entry.getKey());
            } else if (entry.getValue().matches(url)) {
                result.add(entry.getValue());
            }
        }
        editor.apply();
        return result;
    }

    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableCookie(cookie));
            out.close();
            // NO_WRAP keeps the Base64 on one line so it fits a single preference string; any
            // failure returns null.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reverses encode; bad Base64, a corrupt stream or an object of another class all give null
     * instead of an exception.
     */
    private static Cookie decode(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ((SerializableCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
