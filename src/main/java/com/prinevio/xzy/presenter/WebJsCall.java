package com.prinevio.xzy.presenter;

/**
 * One call from the page's bridge, run on the main thread.
 */
class WebJsCall implements Runnable {
    final WebPresenter.WebViewListener listener;
    final String method;
    final String[] a;

    WebJsCall(WebPresenter.WebViewListener listener, String method, String[] args) {
        this.listener = listener;
        this.method = method;
        this.a = args;
    }

    @Override
    public void run() {
        switch (method) {
            case "contactCustom":
                listener.contactCustom(a[0], a[1], a[2], a[3], a[4], a[5]);
                break;
            case "goPay":
                listener.goPay(a[0], a[1], a[2], a[3]);
                break;
            case "applyRefund":
                listener.applyRefund(a[0], a[1], a[2], a[3], a[4], a[5], a[6]);
                break;
            case "cancelBook":
                listener.cancelBook(a[0], a[1], a[2], a[3], a[4], a[5]);
                break;
            case "goBook":
                listener.goBook(a[0], a[1], a[2], a[3], a[4], a[5]);
                break;
            case "howConsume":
                listener.howConsume(a[0], a[1]);
                break;
            case "dialPhone":
                listener.dialPhone(a[0]);
                break;
            case "cancelOrder":
                listener.cancelOrder();
                break;
        }
    }
}
