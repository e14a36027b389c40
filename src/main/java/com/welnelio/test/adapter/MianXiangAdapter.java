package com.welnelio.test.adapter;

import android.content.Context;

/**
 * The three face photo slots (正面/侧面/微笑). They show like the mouth grid: item_pic_mouth,
 * resourceId placeholders for type 0, and the picked path or the uploaded URL otherwise.
 */
public class MianXiangAdapter extends MouthAdapter {

    public MianXiangAdapter(Context context, int itemHeight) {
        super(context, itemHeight);
    }
}
