/*
 * Value object for one sorular row: the ids that link it to sinav, ders, konu, resim and favori
 * rows, plus its time, description and label text.
 */
package com.project.sorularcepte.Data;

public class Sorular {
    private int soru_id;
    private int resim_id;
    private int favori_id;
    private int sinav_id;
    private int ders_id;
    private int konu_id;
    private String islem_zaman;
    private String aciklama;
    private String etiket;

    /**
     * After the question id the arguments run sinav, ders, konu, resim, favori, which is not the
     * order the fields are declared in, so match them by position carefully.
     */
    public Sorular(int soru_id, int sinav_id, int ders_id, int konu_id, int resim_id, int favori_id, String islem_zaman, String aciklama, String etiket) {
        this.soru_id = soru_id;
        this.sinav_id = sinav_id;
        this.ders_id = ders_id;
        this.konu_id = konu_id;
        this.resim_id = resim_id;
        this.favori_id = favori_id;
        this.islem_zaman = islem_zaman;
        this.aciklama = aciklama;
        this.etiket = etiket;
    }

    /**
     * Sets only the id; every other int reads as 0 and each string as null.
     */
    public Sorular(int soru_id) {
        this.soru_id = soru_id;
    }

    public int getSoru_id() {
        return soru_id;
    }

    public int getDers_id() {
        return ders_id;
    }

    public int getResim_id() {
        return resim_id;
    }

    public int getFavori_id() {
        return favori_id;
    }

    public int getKonu_id() {
        return konu_id;
    }

    public int getSinav_id() {
        return sinav_id;
    }

    public String getIslem_zaman() {
        return islem_zaman;
    }

    public String getAciklama() {
        return aciklama;
    }

    public String getEtiket() {
        return etiket;
    }
}
