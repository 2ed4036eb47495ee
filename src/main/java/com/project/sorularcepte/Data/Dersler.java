/*
 * Value object for one dersler row, holding its ders_id and ders_adi, built by the queries in
 * DbDerslerIslemler.
 */
package com.project.sorularcepte.Data;

public class Dersler {
    private int ders_id;
    private int sinavID;
    private String ders_adi;

    public Dersler(int ders_id, String ders_adi) {
        this.ders_id = ders_id;
        this.ders_adi = ders_adi;
    }

    /**
     * Name-only form, used by dersAdiGetir when only ders_adi is selected.
     */
    public Dersler(String ders_adi) {
        this.ders_adi = ders_adi;
    }



    public int getDers_id() {
        return ders_id;
    }

    public String getDers_adi() {
        return ders_adi;
    }

    public int getSinavID() {
        return sinavID;
    }
}
