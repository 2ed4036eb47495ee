/*
 * Decodes encoded image bytes back into a Bitmap; BitmapFactory yields null if they are not a
 * decodable image.
 */
package com.project.sorularcepte.Picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ResimDonusturucu {

    public static Bitmap getBitmap(byte[] resim) {
        InputStream inputStream = new ByteArrayInputStream(resim);
        return BitmapFactory.decodeStream(inputStream);
    }
}
