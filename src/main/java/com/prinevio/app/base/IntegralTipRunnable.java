/*
 * Same role as DelayedIntegralTipRunnable, but for BaseActivity: it holds the class name, name and
 * integral values and, when run, passes them to that activity's addIntegralTip.
 */
package com.prinevio.app.base;

class IntegralTipRunnable
        implements Runnable {
    final BaseActivity activity;
    final String className;
    final String name;
    final String integral;

    IntegralTipRunnable(BaseActivity activity, String className, String name, String integral) {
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
