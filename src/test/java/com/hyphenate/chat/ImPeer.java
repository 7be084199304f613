package com.hyphenate.chat;

/** Plays another IM user in tests: their text message reaches the logged-in user through the IM stand-in. */
public final class ImPeer {
    private ImPeer() {
    }

    public static void send(String from, String text) {
        EMClient.getInstance().chatManager().receive(new EMMessage(from, EMClient.getInstance().getCurrentUser(), new EMTextMessageBody(text)));
    }
}
