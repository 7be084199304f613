/*
 * Binds one fixed choice to a view, so the activity needs one instance per option.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Save button handler of one sex: calls saveSex(isMan).
 */
class ChooseSexSaveClickListener implements View.OnClickListener {

    final ChooseSexActivity activity;
    /**
     * Set once at construction and passed unchanged to saveSex on every click.
     */
    final boolean isMan;

    ChooseSexSaveClickListener(ChooseSexActivity activity, boolean isMan) {
        this.activity = activity;
        this.isMan = isMan;
    }

    @Override
    public void onClick(View view) {
        activity.saveSex(isMan);
    }

}
