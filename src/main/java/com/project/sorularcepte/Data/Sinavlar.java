/*
 * Value object holding a sinav_id and a sinav_adi, with a second constructor that sets only the
 * name.
 */
package com.project.sorularcepte.Data;

public class Sinavlar {
    private int sinav_id;
    private String sinav_adi;

    public Sinavlar(int sinav_id, String sinav_adi) {
        this.sinav_id = sinav_id;
        this.sinav_adi = sinav_adi;
    }

    public int getSinav_id() {
        return sinav_id;
    }

    public String getSinav_adi() {
        return sinav_adi;
    }

    public Sinavlar(String sinav_adi) {
        this.sinav_adi = sinav_adi;
    }
}
