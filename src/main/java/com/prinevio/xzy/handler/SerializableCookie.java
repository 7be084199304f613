/*
 * Makes an OkHttp Cookie storable with Java serialization. writeObject writes the cookie's fields
 * one by one, and readObject rebuilds a new Cookie from them into decodedCookie. getCookie returns
 * that rebuilt cookie after deserialization and the wrapped one otherwise.
 */
package com.prinevio.xzy.handler;

import okhttp3.Cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableCookie implements Serializable {
    /**
     * transient keeps default serialization away from the Cookie; after deserialization this final
     * field is null, which is why getCookie checks decodedCookie first.
     */
    private final transient Cookie cookie;
    /**
     * Set only by readObject, so it stays null on an instance that was never deserialized.
     */
    private transient Cookie decodedCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = this.cookie;
        if(this.decodedCookie != null) {
            bestCookie = this.decodedCookie;
        }

        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.cookie.name());
        out.writeObject(this.cookie.value());
        out.writeLong(this.cookie.expiresAt());
        out.writeObject(this.cookie.domain());
        out.writeObject(this.cookie.path());
        out.writeBoolean(this.cookie.secure());
        out.writeBoolean(this.cookie.httpOnly());
        out.writeBoolean(this.cookie.hostOnly());
        out.writeBoolean(this.cookie.persistent());
    }

    /**
     * The read order must match writeObject exactly: name, value, expiresAt, domain, path, then
     * four booleans. Changing one side without the other misreads every stored cookie.
     */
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
        Cookie.Builder builder = (new Cookie.Builder()).name(name).value(value).expiresAt(expiresAt);
        // hostOnly cookies are rebuilt with hostOnlyDomain, so they keep matching only that exact
        // host and not its subdomains.
        builder = hostOnly?builder.hostOnlyDomain(domain):builder.domain(domain);
        builder = builder.path(path);
        if(secure) {
            builder = builder.secure();
        }

        if(httpOnly) {
            builder = builder.httpOnly();
        }

        this.decodedCookie = builder.build();
    }
}
