/*
 * Puts an AutoHideIMEFrameLayout between a content container and its first child. The child moves
 * into the new layout, which takes the child's width and height. The Activity and Fragment
 * overloads find the container and pass it to the ViewGroup version.
 */
package com.welnelio.test.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welnelio.test.ui.AutoHideIMEFrameLayout;

public class HideIMEUtil {

    public static void wrap(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        wrap(content);
    }

    public static void wrap(Fragment fragment) {
        // getView() must already be non-null, so call this only once the fragment's view exists.
        ViewGroup content = (ViewGroup) fragment.getView().getParent();
        if (content != null)
            wrap(content);
    }

    public static void wrap(ViewGroup content) {

        // Only child 0 is wrapped; any other children of content stay where they are.
        View rootView = content.getChildAt(0);
        content.removeView(rootView);

        ViewGroup.LayoutParams lp = rootView.getLayoutParams();

        AutoHideIMEFrameLayout parent = new AutoHideIMEFrameLayout(rootView.getContext());
        parent.addView(rootView);
        content.addView(parent, new ViewGroup.LayoutParams(lp.width, lp.height));
    }
}
