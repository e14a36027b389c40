/*
 * onCreate decodes the picture behind the content URI extra into the bitmap field and shows it.
 * Each rotate or crop builds a new bitmap from the current one and shows it, so edits stack in
 * click order. Save writes whatever bitmap is current. Cancel, or saving with nothing loaded,
 * finishes with RESULT_CANCELED. When decoding fails the screen stays open, and rotate and crop do
 * nothing.
 */
package com.welnelio.test.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vachel.editor.PictureEditor;
import com.welnelio.test.BaseActivity;
import com.welnelio.test.R;
import com.welnelio.test.util.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 预览编辑图片：extra image_uri 为原图；可旋转、按裁剪框裁剪，保存后以 savePath 返回 JPEG 路径
 */
public class SpaceImageDetailActivity extends BaseActivity implements View.OnClickListener {

    private View viewStatus;
    private TextView tvCancel;
    private TextView tvSave;
    private ImageView ivImage;
    private TextView tvRotate;
    private TextView tvClip;

    /** The picture as edited so far; null when it could not be read. */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_image_detail);
        viewStatus = findViewById(R.id.view_status);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSave = findViewById(R.id.tv_save);
        ivImage = findViewById(R.id.iv_image);
        tvRotate = findViewById(R.id.tv_rotate);
        tvClip = findViewById(R.id.tv_clip);
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvRotate.setOnClickListener(this);
        tvClip.setOnClickListener(this);
        initTopView();

        Uri uri = getIntent().getParcelableExtra("image_uri");
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // decodeStream returns null rather than throwing for data it cannot decode, so that
            // case also ends with bitmap null.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("DTQ", "SpaceImageDetail open failed " + e.getMessage());
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        } else {
            ivImage.setImageBitmap(bitmap);
        }
    }

    private void initTopView() {
        ViewGroup.LayoutParams layoutParams = viewStatus.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        viewStatus.setLayoutParams(layoutParams);
        StatusBarUtil.setStatusBarColor2(this, R.color.white);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_rotate:
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    // Positive degrees turn clockwise on screen. With this matrix createBitmap
                    // yields a new bitmap whose sides are swapped, so 400×300 becomes 300×400;
                    // filter true smooths the resampling.
                    matrix.postRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    ivImage.setImageBitmap(bitmap);
                }
                break;
            case R.id.tv_clip:
                clip();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Crops to the clip frame: the view inset by the editor's margins (normal on left, top and
     * right, bottom below), mapped from the shown picture back to bitmap pixels.
     */
    private void clip() {
        if (bitmap == null) {
            return;
        }
        int normal = PictureEditor.getInstance().getClipRectMarginNormal();
        int bottom = PictureEditor.getInstance().getClipRectMarginBottom();
        // The frame is in view pixels; margins of 20 and 100 on a 1080×1920 view, for example,
        // give 20,20–1060,1820.
        RectF clipRect = new RectF(normal, normal, ivImage.getWidth() - normal, ivImage.getHeight() - bottom);
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The image matrix maps bitmap pixels to where they are drawn in the view, so shown
        // becomes the picture's on-screen bounds.
        ivImage.getImageMatrix().mapRect(shown);
        // intersect trims the frame in place to the visible picture. With no overlap there is
        // nothing to crop.
        if (!clipRect.intersect(shown)) {
            return;
        }
        Matrix inverse = new Matrix();
        ivImage.getImageMatrix().invert(inverse);
        // The inverse takes the trimmed frame back to bitmap pixels. With a 0.5 display scale at
        // the origin, 20,20–1060,1820 becomes 40,40–2120,3640, which is a 2080×3600 crop.
        inverse.mapRect(clipRect);
        Rect rect = new Rect();
        clipRect.round(rect);
        // Rounding can push an edge one pixel past the bitmap, and createBitmap rejects bounds
        // outside it, so the rectangle is clamped first.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return;
        }
        bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        ivImage.setImageBitmap(bitmap);
    }

    /**
     * Writes <external files dir>/<relative save path>/edit_<time>.jpg and returns its path.
     */
    private void save() {
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = new File(getExternalFilesDir(null), PictureEditor.getInstance().getRelativeSavePath());
        dir.mkdirs();
        // The millisecond timestamp in the name keeps successive saves from landing on the same
        // file.
        File file = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 90 out of 100; the bitmap itself is left unchanged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            Log.e("DTQ", "SpaceImageDetail save failed " + e.getMessage());
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            // A failed write keeps the screen open with the edits in place. The finally block
            // still closes the stream before the method returns.
            return;
        } finally {
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
        Intent intent = new Intent();
        intent.putExtra("savePath", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
