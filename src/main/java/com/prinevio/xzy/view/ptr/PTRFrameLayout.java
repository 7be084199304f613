/*
 * Pull-to-refresh frame that installs a PtrHeader as both its header view and a UI handler, so the
 * header receives the frame's refresh-state callbacks. The two setters pass the last-update key on
 * to that header.
 */
package com.prinevio.xzy.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PTRFrameLayout extends PtrFrameLayout {
    private PtrHeader header;

    public PTRFrameLayout(Context context) {
        super(context);
        this.initView();
    }

    public PTRFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public PTRFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    /**
     * Runs from every constructor after super, so getContext() is valid; the header is built
     * before it is set as header view and passed to addPtrUIHandler().
     */
    private void initView() {
        this.header = new PtrHeader(getContext());
        // Horizontal drags are not treated as pulls.
        disableWhenHorizontalMove(true);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrHeader getHeader() {
        return this.header;
    }

    /**
     * The key chooses which shared-preferences entry holds this frame's last refresh time.
     */
    public void setLastUpdateTimeKey(String key) {
        if(this.header != null) {
            this.header.setLastUpdateTimeKey(key);
        }

    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if(this.header != null) {
            this.header.setLastUpdateTimeRelateObject(object);
        }

    }
}
