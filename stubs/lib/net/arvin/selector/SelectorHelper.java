// Stands in for PictureSelector 3.x (net.arvin.selector.SelectorHelper): a small working
// replacement written from the app's callers. It opens the system picker instead of its own
// gallery screen.
package net.arvin.selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import net.arvin.selector.data.Media;
import net.arvin.selector.data.MediaType;
import net.arvin.selector.engines.ImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Build a request with Builder, start it with forResult, and read the picked files in
 * onActivityResult with getMediaDataFromIntent.
 */
public class SelectorHelper {
    private static ImageEngine sImageEngine;
    /** Set by forResult: used to read the picked files' sizes and to cap their count. */
    private static Context sContext;
    private static int sChooseSize = 1;

    private final int chooseSize;
    private final MediaType mediaType;
    private final int style;

    /**
     * Kept for the selector's own thumbnails; the system picker draws its own.
     */
    public static void init(ImageEngine imageEngine) {
        sImageEngine = imageEngine;
    }

    private SelectorHelper(Builder builder) {
        chooseSize = builder.chooseSize;
        mediaType = builder.mediaType;
        style = builder.style;
    }

    /**
     * Opens the system picker for images or videos; more than one may be picked when chooseSize
     * is above 1. The result comes back to activity.onActivityResult with requestCode.
     */
    public void forResult(Activity activity, int requestCode) {
        sContext = activity.getApplicationContext();
        sChooseSize = chooseSize;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mediaType == MediaType.VIDEO ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, chooseSize > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The picked files in the order given, at most the chooseSize of the last request.
     */
    public static List<Media> getMediaDataFromIntent(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Media> list = new ArrayList<>();
        for (int i = 0; i < uris.size() && i < sChooseSize; i++) {
            list.add(new Media(uris.get(i), querySize(uris.get(i))));
        }
        return list;
    }

    /**
     * The system picker hands back the files themselves, never a compressed copy.
     */
    public static boolean getMediaIsOriginalImage(Intent data) {
        return true;
    }

    private static long querySize(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        if (sContext == null) {
            return 0;
        }
        Cursor cursor = sContext.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static class Builder {
        private int chooseSize = 1;
        private MediaType mediaType = MediaType.IMAGE;
        private int style;

        public Builder setChooseSize(int chooseSize) {
            this.chooseSize = chooseSize;
            return this;
        }

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * The selector screen's theme; kept, though the system picker uses its own.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public SelectorHelper build() {
            return new SelectorHelper(this);
        }
    }
}
