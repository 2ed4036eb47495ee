/*
 * Value object for one konular row: its id, its name and the dersID it is filed under, as read by
 * DbKonularIslemler.
 */
package com.project.sorularcepte.Data;

public class Konular {
    private int konu_id;
    private int ders_id;
    private String konu_adi;

    public Konular(int konu_id, String konu_adi, int ders_id) {
        this.konu_id = konu_id;
        this.ders_id = ders_id;
        this.konu_adi = konu_adi;
    }

    /**
     * Name-only form, used by konuAdiGetir when only konu_adi is selected.
     */
    public Konular(String konu_adi) {
        this.konu_adi = konu_adi;
    }

    public int getDers_id() {
        return ders_id;
    }

    public int getKonu_id() {
        return konu_id;
    }

    public String getKonu_adi() {
        return konu_adi;
    }
}
