/*
 * Collapses the owning AllProjectView on any click it gets; setupFullScreen puts it on the whole
 * view, so taps outside the lists close the picker.
 */
package com.prinevio.xzy.view.project;

import android.view.View;

/**组件外围的监听器*/
 class DismissClickListener implements View.OnClickListener {
    DismissClickListener(AllProjectView view) {
        this.owner = view;
    }

    final AllProjectView owner;

    @Override
    public void onClick(View v) {
        owner.collapse();
    }
}
