/*
 * Drag-sort callback for an XAdapter list that adds nothing of its own: the adapter and del go
 * straight to OtherPicDragHelperCallback.
 */
package com.welnelio.test.util;

import android.view.View;

import com.welnelio.test.adapter.XAdapter;

/**
 * X光片列表的拖动排序（XAdapter继承OtherAdapter），行为同MouthPicDragHelperCallback
 */
public class XPicDragHelperCallback extends OtherPicDragHelperCallback {

    public XPicDragHelperCallback(XAdapter adapter, View del) {
        super(adapter, del);
    }
}
