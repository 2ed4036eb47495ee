/*
 * Part of the stand-in for the image cropper library: asks the phone for an image
 * (ACTION_GET_CONTENT, image/*), copies it to a file in the app's cache and finishes RESULT_OK with
 * that file's Uri. A cancelled pick finishes RESULT_CANCELED; an image that cannot be read finishes
 * with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the exception.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int RESIM_SEC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent secim = new Intent(Intent.ACTION_GET_CONTENT);
            secim.setType("image/*");
            startActivityForResult(secim, RESIM_SEC);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent sonuc = new Intent();
        try {
            File dosya = File.createTempFile("resim", ".jpg", getCacheDir());
            try (InputStream girdi = getContentResolver().openInputStream(data.getData());
                 OutputStream cikti = new FileOutputStream(dosya)) {
                if (girdi == null) {
                    throw new IOException("Resim okunamadı: " + data.getData());
                }
                byte[] tampon = new byte[8192];
                int okunan;
                while ((okunan = girdi.read(tampon)) != -1) {
                    cikti.write(tampon, 0, okunan);
                }
            }
            sonuc.putExtra(CropImage.EXTRA_URI, Uri.fromFile(dosya));
            setResult(RESULT_OK, sonuc);
        } catch (Exception e) {
            sonuc.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, sonuc);
        }
        finish();
    }
}
