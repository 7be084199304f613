/*
 * Runs on the UI thread to tell the download listener of a failure, always with an empty message.
 */
package com.prinevio.xzy.model.manager.update;

class FailureNotifier implements Runnable {
    final ApkResponseCallback owner;

    FailureNotifier(ApkResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onFailure("");
    }
}
