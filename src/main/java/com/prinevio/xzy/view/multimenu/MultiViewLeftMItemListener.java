/*
 * Reacts to a project choice in MultiViewLeftM by refilling subProjectNames with that project's
 * sub-project names and redrawing subProjectAdapter.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class MultiViewLeftMItemListener implements AreaItemAdapter.OnItemClickCallback {
    final MultiViewLeftM multiViewLeftM;

    MultiViewLeftMItemListener(MultiViewLeftM multiViewLeftM) {
        this.multiViewLeftM = multiViewLeftM;
    }

    @Override
    public void onItemSelected(View v, int position) {
        // An index beyond subProjectNamesByProject is ignored; with two projects, position 2
        // changes neither projectIndex nor the names.
        if (position < multiViewLeftM.subProjectNamesByProject.size()) {
            multiViewLeftM.projectIndex = position;
            // The list is mutated in place, so an adapter holding this list object shows the new
            // names once notified.
            multiViewLeftM.subProjectNames.clear();
            multiViewLeftM.subProjectNames.addAll(multiViewLeftM.subProjectNamesByProject.get(position));
            multiViewLeftM.subProjectAdapter.notifyDataSetChanged();
        }
    }
}
