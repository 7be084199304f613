/*
 * Closes the page from the header back button and sets a result code from the reload flag that
 * ReloadRunnable sets.
 */
package com.prinevio.xzy.ui.other;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    // Result is -1 once the page has been reloaded, otherwise 1

    final WebActivity activity;
    BackClickListener(WebActivity activity){
     this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            // The flag is read at click time, so a reload that was posted but has not yet run
            // still gives 1.
            if(!activity.reloaded) {
                activity.setResult(1);
                activity .finish();
            }else{
                activity.setResult(-1);
                activity.finish();
            }
        }
    }
