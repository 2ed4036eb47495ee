/*
 * Writes starting rows for tests through the app's own database helpers. db() opens a new helper
 * over the Robolectric application on each call, and jpeg() renders a one-colour image. sinavId
 * and dersId find ids by name and throw AssertionError when nothing matches. soruEkle inserts an
 * image row, a favourite row and a question, reading each new id back as the table's largest id,
 * then links the favourite to the question.
 */
package com.project.sorularcepte;

import com.project.sorularcepte.Data.Dersler;
import com.project.sorularcepte.Data.Sinavlar;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbResimlerIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;

import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Rows the tests start from, written through the app's own database helpers in the order that
 * SoruOnayActivity saves a question.
 */
public final class Veri {

    private Veri() {
    }

    public static DbYardimcisi db() {
        return new DbYardimcisi(RuntimeEnvironment.getApplication());
    }

    /** A small real JPEG of one colour, as a camera would give. */
    public static byte[] jpeg(Color renk) {
        // A 40 by 30 image, filled pixel by pixel with the one colour.
        BufferedImage resim = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                resim.setRGB(x, y, renk.getRGB());
            }
        }
        try {
            ByteArrayOutputStream cikti = new ByteArrayOutputStream();
            ImageIO.write(resim, "jpg", cikti);
            return cikti.toByteArray();
        } catch (IOException e) {
            // An in-memory stream should not fail; turning the checked exception into an
            // AssertionError keeps callers free of throws clauses.
            throw new AssertionError(e);
        }
    }

    public static int sinavId(String ad) {
        // Returns the first exam whose name equals ad exactly.
        for (Sinavlar sinav : DbSinavlarIslemler.sinavlarinTumunuGetir(db())) {
            if (sinav.getSinav_adi().equals(ad)) {
                return sinav.getSinav_id();
            }
        }
        throw new AssertionError("no exam " + ad);
    }

    public static int dersId(String sinav, String ad) {
        // Only courses of the named exam are searched, so a same-named course under another exam
        // is never returned.
        for (Dersler ders : DbDerslerIslemler.derslerinTumunuGetir(db(), sinavId(sinav))) {
            if (ders.getDers_adi().equals(ad)) {
                return ders.getDers_id();
            }
        }
        throw new AssertionError("no course " + ad);
    }

    /** Adds a question under the given exam, course and topic id; cozum null leaves it unsolved. */
    public static int soruEkle(String sinav, String ders, int konuId, String aciklama, String etiket, byte[] cozum) {
        DbYardimcisi db = db();
        // The question image is always blue; the last argument is 1 without a solution image and 2
        // with one.
        DbResimlerIslemler.resimEkle(db, jpeg(Color.BLUE), cozum, cozum == null ? 1 : 2);
        // The new row's id is taken as the largest id right after the insert, which holds only
        // while ids grow and nothing else inserts in between.
        int resimId = DbResimlerIslemler.resimMaxIdGetir(db);
        DbFavorilerIslemler.favoriDurumEkle(db, 0);
        int favoriId = DbFavorilerIslemler.favoriMaxIdGetir(db);
        DbSorularIslemler.soruEkle(db, sinavId(sinav), dersId(sinav, ders), konuId, resimId, favoriId,
                aciklama, etiket, "18.12.2026 10:00");
        int soruId = DbSorularIslemler.soruMaxIdGetir(db);
        // The question id is known only after its insert, so the favourite row is updated last to
        // point at it, keeping status 0.
        DbFavorilerIslemler.favoriGuncelle(db, favoriId, 0, soruId);
        return soruId;
    }

    /** The id of the first topic that the course lists. */
    public static int ilkKonu(String sinav, String ders) {
        // get(0) throws if the course has no topics.
        return DbKonularIslemler.konulariGetir(db(), dersId(sinav, ders)).get(0).getKonu_id();
    }
}
