/*
 * Reuses the base drag-to-reorder logic for OtherAdapter by overriding only getList().
 */
package com.welnelio.test.util;

import android.view.View;

import com.welnelio.test.adapter.OtherAdapter;
import com.welnelio.test.bean.Pic;

import java.util.ArrayList;

/**
 * 其他资料图片列表的拖动排序，行为同MouthPicDragHelperCallback
 */
public class OtherPicDragHelperCallback extends MouthPicDragHelperCallback {
    /**
     * A typed copy of the adapter, since the base class keeps it only as a generic
     * RecyclerView.Adapter.
     */
    private final OtherAdapter adapter;

    public OtherPicDragHelperCallback(OtherAdapter adapter, View del) {
        super(adapter, del);
        this.adapter = adapter;
    }

    @Override
    ArrayList<Pic> getList() {
        return adapter.getList();
    }
}
