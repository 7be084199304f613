// Stand-in for the payment SDK's result callback (obfuscated com.a.a.d_2): a() on success,
// a(code, message) on failure.
package com.a.a;

public interface d_2 {
    void a();

    void a(int errorCode, String message);
}
