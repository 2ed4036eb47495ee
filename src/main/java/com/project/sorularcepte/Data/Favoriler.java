/*
 * Value object for one favoriler row, whose constructor takes the row id and its state value.
 */
package com.project.sorularcepte.Data;

public class Favoriler {
    private int favori_id;
    private int soru_id;
    private int favori_durum;

    public Favoriler(int favori_id, int favori_durum) {
        this.favori_id = favori_id;
        this.favori_durum = favori_durum;
    }
}
