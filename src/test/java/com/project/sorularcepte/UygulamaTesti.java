package com.project.sorularcepte;

import com.project.sorularcepte.Data.VeriTutucu;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric gives each test a fresh app and database, but the app's own static state in
 * VeriTutucu lives on between tests: it starts each test as a fresh start of the app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

    @Before
    public void veriTutucuyuSifirla() {
        VeriTutucu.sinavID = 0;
        VeriTutucu.soruID = 0;
        VeriTutucu.dersID = 0;
        VeriTutucu.konuID = 0;
        VeriTutucu.resimID = 0;
        VeriTutucu.backKontrol = 0;
        VeriTutucu.detayKontrol = 0;
        VeriTutucu.resim_soru = null;
        VeriTutucu.resim_cozum = null;
        VeriTutucu._etiket = null;
        VeriTutucu._aciklama = null;
    }
}
