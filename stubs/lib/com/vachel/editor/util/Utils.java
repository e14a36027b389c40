// Stands in for the PictureEditor library (com.vachel.editor.util.Utils): a small working
// replacement written from the app's callers.
package com.vachel.editor.util;

import android.content.Context;

public class Utils {

    /** dp to px, rounded: 16dp at density 3 gives 48. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
