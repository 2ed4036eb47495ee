/*
 * Static fields shared across the whole process: one screen can store ids, image bytes or text
 * here and another can read them later. Nothing here resets them.
 */
package com.project.sorularcepte.Data;

public class VeriTutucu {

    public static int sinavID;
    public static int soruID;
    public static int dersID;
    public static int konuID;
    public static int resimID;
    public static int backKontrol;
    public static int detayKontrol;
    public static byte[] resim_soru;
    public static byte[] resim_cozum;
    public static String _etiket;
    public static String _aciklama;

}
