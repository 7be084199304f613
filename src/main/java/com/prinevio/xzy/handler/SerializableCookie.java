package com.prinevio.xzy.handler;

import d.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Both cookie fields are transient; the cookie is written field by field and rebuilt on read.
 */
public class SerializableCookie implements Serializable {
    private final transient Cookie cookie;
    private transient Cookie decodedCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        // After deserialization cookie is null and decodedCookie holds the rebuilt one, so the
        // decoded copy wins.
        Cookie bestCookie = this.cookie;
        if(this.decodedCookie != null) {
            bestCookie = this.decodedCookie;
        }

        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Write order must match readObject exactly; four strings and a long, then four booleans.
        out.writeObject(this.cookie.a());
        out.writeObject(this.cookie.b());
        out.writeLong(this.cookie.d());
        out.writeObject(this.cookie.f());
        out.writeObject(this.cookie.g());
        out.writeBoolean(this.cookie.i());
        out.writeBoolean(this.cookie.h());
        out.writeBoolean(this.cookie.e());
        out.writeBoolean(this.cookie.c());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String)in.readObject();
        String value = (String)in.readObject();
        long expiresAt = in.readLong();
        String domain = (String)in.readObject();
        String path = (String)in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag, not used when rebuilding the cookie
        in.readBoolean();
        Cookie.Builder builder = (new Cookie.Builder()).a(name).b(value).a(expiresAt);
        // hostOnly decides which domain setter is used; the same domain string is passed either
        // way.
        builder = hostOnly?builder.d(domain):builder.c(domain);
        builder = builder.e(path);
        if(secure) {
            builder = builder.a();
        }

        if(httpOnly) {
            builder = builder.b();
        }

        // Only this field is set on read; cookie stays null in a deserialized instance.
        this.decodedCookie = builder.c();
    }
}
