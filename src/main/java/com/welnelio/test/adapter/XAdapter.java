package com.welnelio.test.adapter;

import android.content.Context;

/**
 * The two X-ray slots (全景/侧位). They use the "add picture" placeholders like the "other" grid,
 * so they show the same way: item_pic, resourceId on iv_addbg for type 0, the photo otherwise.
 */
public class XAdapter extends OtherAdapter {

    public XAdapter(Context context, int itemHeight) {
        super(context, itemHeight);
    }
}
