/*
 * Turns an image file named by a Uri path into JPEG bytes: the Compressor library decodes and
 * downscales it to at most 1920 by 1080, and the bitmap is re-encoded at quality 30 into an
 * in-memory stream.
 */
package com.project.sorularcepte.Picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Objects;

public class ResimCompress {

    private Uri resultUri;
    private ByteArrayOutputStream outputStream;
    private Context context;
    public ResimCompress(Context context,Uri resultUri){
        this.context = context;
        this.resultUri = resultUri;
    }

    public byte[] compression() {
        try {
            // Only the Uri's path is used, so it must name a local file; a null path throws here
            // and ends in the catch below.
            File actualImage = new File(Objects.requireNonNull(resultUri.getPath()));
            Bitmap bitmap= new Compressor(context)
                    .setMaxWidth(1920)
                    .setMaxHeight(1080)
                    .setQuality(30)
                    .compressToBitmap(actualImage);
            outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);

        }catch (Exception e) {
            Log.e("Resim Sıkıştırma","HATA");
            // The failure goes on to the caller, not turned into an empty result.
            throw new IllegalStateException("Resim sıkıştırılamadı", e);
        }
        // Reached only after the try succeeded, so the field holds this call's stream.
        return outputStream.toByteArray();
    }
}
