package com.prinevio.xzy.presenter;

/**
 * One call from the page's bridge, run on the main thread.
 */
class WebJsCall implements Runnable {
    final WebPresenter.WebViewListener listener;
    final String method;
    final String[] args;

    WebJsCall(WebPresenter.WebViewListener listener, String method, String[] args) {
        this.listener = listener;
        this.method = method;
        this.args = args;
    }

    @Override
    public void run() {
        switch (method) {
            case "contactCustom":
                listener.contactCustom(args[0], args[1], args[2], args[3], args[4], args[5]);
                break;
            case "goPay":
                listener.goPay(args[0], args[1], args[2], args[3]);
                break;
            case "applyRefund":
                listener.applyRefund(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
                break;
            case "cancelBook":
                listener.cancelBook(args[0], args[1], args[2], args[3], args[4], args[5]);
                break;
            case "goBook":
                listener.goBook(args[0], args[1], args[2], args[3], args[4], args[5]);
                break;
            case "howConsume":
                listener.howConsume(args[0], args[1]);
                break;
            case "dialPhone":
                listener.dialPhone(args[0]);
                break;
            case "cancelOrder":
                listener.cancelOrder();
                break;
        }
    }
}
