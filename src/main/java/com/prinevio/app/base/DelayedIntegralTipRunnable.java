/*
 * Carries values captured by BaseFragmentActivity.showIntegralTipDelayed; when the Handler runs it
 * after the delay, it passes them to addIntegralTip. It keeps the activity referenced until then.
 */
package com.prinevio.app.base;

class DelayedIntegralTipRunnable implements Runnable {
    final BaseFragmentActivity activity;

    final String className;
    final String name;
    final String integral;

    DelayedIntegralTipRunnable(BaseFragmentActivity activity, String className, String name, String integral) {
        super();
        this.activity = activity;

        this.className = className;
        this.name = name;
        this.integral = integral;
    }

    @Override
    public void run() {
        this.activity.addIntegralTip(this.className, this.name, this.integral);
    }
}
