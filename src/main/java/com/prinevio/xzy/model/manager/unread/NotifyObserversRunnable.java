package com.prinevio.xzy.model.manager.unread;

class NotifyObserversRunnable implements Runnable {
    final UnreadManager manager;

    NotifyObserversRunnable(UnreadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.notifyObservers();
    }
}
