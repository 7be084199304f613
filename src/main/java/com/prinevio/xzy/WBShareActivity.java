/*
 * Activity subclass that adds nothing to WBShareCallBackActivity and inherits all of its
 * behaviour.
 */
package com.prinevio.xzy;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
