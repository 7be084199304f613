/*
 * Runs on the UI thread to tell the download listener that the APK was written.
 */
package com.prinevio.xzy.model.manager.update;

class SuccessNotifier implements Runnable {
    final ApkResponseCallback owner;

    SuccessNotifier(ApkResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onSuccess();
    }
}
