/*
 * Starts target with an explicit Intent built from the clicked view's context, so one class serves
 * every entry row and needs no activity reference.
 */
package com.prinevio.xzy.ui.person.message;

import android.content.Intent;
import android.view.View;

/**
 * Opens one message screen from its entry row.
 */
class MessageEntryClickListener implements View.OnClickListener {
    final Class<?> target;

    MessageEntryClickListener(Class<?> target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), target));
    }
}
