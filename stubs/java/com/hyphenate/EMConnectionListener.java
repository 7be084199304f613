// Stand-in for the Hyphenate IM SDK's connection listener (EMConnectionListener).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
