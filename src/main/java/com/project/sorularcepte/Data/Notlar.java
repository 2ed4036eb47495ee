/*
 * Value object for one notlar row built by DbNotlarIslemler: id, label, body and date, with the
 * date held as the text stored in the row. It has getters only, so the fields never change after
 * construction.
 */
package com.project.sorularcepte.Data;

public class Notlar {
    private int not_id;
    private String not_etiket;
    private String not_icerik;
    private String not_tarih;

    public Notlar(int not_id, String not_etiket, String not_icerik, String not_tarih) {
        this.not_id = not_id;
        this.not_etiket = not_etiket;
        this.not_icerik = not_icerik;
        this.not_tarih = not_tarih;
    }

    public int getNot_id() {
        return not_id;
    }

    public String getNot_etiket() {
        return not_etiket;
    }

    public String getNot_icerik() {
        return not_icerik;
    }

    public String getNot_tarih() {
        return not_tarih;
    }
}
