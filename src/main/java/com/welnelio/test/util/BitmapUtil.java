package com.welnelio.test.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class BitmapUtil {

    /**
     * Re-encodes as JPEG and returns a newly decoded bitmap, not the input. The first pass is at
     * quality 100, then 90, 80 and so on down to 0, until the encoded size is small enough.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建图片储存的byteArrayOutputStream对象

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把图片质量压缩到原来的100%（此处其实压缩了0%，即没压缩），结果储存到baos中

        // The loop test uses integer division, so it stops once the data is under 501 * 1024 =
        // 513,024 bytes. A size of 512,500 bytes is not compressed further.
        int options = 90;

        //循环判断如果压缩后图片是否大于500kb,大于继续压缩，减少10%
        while ( baos.toByteArray().length / 1024>500 && options >= 0)
        {

            baos.reset();//清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数值存放到baos中

            options -= 10;//每次循环让压缩的比例减少10%

        }

        Bitmap bitmap = BitmapFactory.decodeStream(
                new ByteArrayInputStream(baos.toByteArray()), null, null);//通过bitmap传出图片的数据

        return bitmap;
    }

    /**
     * get bitmap from url
     * @param path
     */
    public static Bitmap getBitmapFormUrl(String path){
        // Returns null when setDataSource rejects the path. The retriever is released in finally
        // on both the success and failure paths.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // On API 14 and above the overload with a header map is used; the map is empty.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                retriever.setDataSource(path, new HashMap<String, String>());
            }else{
                retriever.setDataSource(path);
            }
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IllegalArgumentException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }
}
