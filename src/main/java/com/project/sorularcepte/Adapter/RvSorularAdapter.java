/*
 * Shows saved questions as cards, each with its image, a sinav/ders/konu path, a label, a time
 * string, a solution marker and a favorite toggle. Every bind reads the Sorular item's ids and
 * then queries the database through the Db*Islemler helpers for the images, names and favorite
 * state. So the cards always reflect the database rather than cached values on the item. Toggling
 * the favorite writes straight back through DbFavorilerIslemler. Tapping the image passes the
 * question id through the static VeriTutucu and opens SoruDetayActivity.
 */
package com.project.sorularcepte.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.project.sorularcepte.Activity.SoruDetayActivity;
import com.project.sorularcepte.Data.Sorular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbFavorilerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbResimlerIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.Picture.ResimDonusturucu;
import com.project.sorularcepte.R;

import java.util.ArrayList;

/**
 * The list holds only ids plus the time string and label; everything else shown is looked up
 * during the bind.
 */
public class RvSorularAdapter extends RecyclerView.Adapter<RvSorularAdapter.CardViewTutucu> implements Filterable {

    // Filtreleme yapmayan boş filtre
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    };

    /**
     * Cast to Activity when opening the detail screen, so it must be an Activity.
     */
    private Context context;
    private ArrayList<Sorular> sorularArrayList;

    /**
     * Shared by every lookup and by the favorite updates below.
     */
    private DbYardimcisi dbYardimcisi;

    public RvSorularAdapter(Context context, ArrayList<Sorular> sorularArrayList){
        this.context = context;
        this.sorularArrayList = sorularArrayList;

        dbYardimcisi = new DbYardimcisi(this.context);
    }

    @NonNull
    @Override
    public CardViewTutucu onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tasarim = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_soru,parent,false);
        return new CardViewTutucu(tasarim);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardViewTutucu holder, @SuppressLint("RecyclerView") final int position) {
        // These ids drive the database lookups below, which run synchronously on each bind, once
        // per visible row.
        final int soruID = sorularArrayList.get(position).getSoru_id();
        final int sinav_id = sorularArrayList.get(position).getSinav_id();
        final int ders_id = sorularArrayList.get(position).getDers_id();
        final int konu_id = sorularArrayList.get(position).getKonu_id();
        final int resim_id = sorularArrayList.get(position).getResim_id();
        final int favoriID = sorularArrayList.get(position).getFavori_id();
        final String islem_zaman = sorularArrayList.get(position).getIslem_zaman();
        String etiket = sorularArrayList.get(position).getEtiket();

        // The question image and the solution image are both keyed by the same resim_id.
        byte[] soruResim = DbResimlerIslemler.soruResimiGetir(dbYardimcisi,resim_id);

        final String ders_adi = DbDerslerIslemler.dersAdiGetir(dbYardimcisi,ders_id);
        String konu_adi = DbKonularIslemler.konuAdiGetir(dbYardimcisi,konu_id);
        final int favori_durum = DbFavorilerIslemler.favoriDurumGetir(dbYardimcisi,favoriID);

        final String sinav_adi = DbSinavlarIslemler.sinavAdiGetir(dbYardimcisi,sinav_id);

        byte[] cozumResim = DbResimlerIslemler.cozumResimiGetir(dbYardimcisi,resim_id);

        // Only a null result counts as "no solution"; any non-null array, even an empty one,
        // selects the "Çözüm Var" text and icon.
        if(cozumResim!=null){
            holder.textCozumKontrol.setText("Çözüm Var");
            holder.imageCozumDurum.setImageResource(R.drawable.cozum_var);
        }else{
            holder.textCozumKontrol.setText("Çözüm Yok");
            holder.imageCozumDurum.setImageResource(R.drawable.cozum_yok);
        }

        holder.textZaman.setText(islem_zaman);
        // Joins the three names with " / "; names A, B and C give "A / B / C".
        holder.textDersKonu.setText(sinav_adi + " / " + ders_adi + " / " + konu_adi);

        Bitmap soruResimBitmap = ResimDonusturucu.getBitmap(soruResim);
        holder.imageSoru.setImageBitmap(soruResimBitmap);

        holder.textEtiket.setText(etiket);

        // Geri dönüştürülen görünümün eski dinleyicisi tetiklenmesin
        holder.btnFavori.setOnCheckedChangeListener(null);

        // Only 1 and 0 are handled. For any other value neither branch runs, and the toggle keeps
        // the checked state and background left by the recycled holder.
        if(favori_durum==1){
            holder.btnFavori.setChecked(true);
            holder.btnFavori.setBackgroundResource(R.drawable.fav_on);
        }
        if(favori_durum==0){
            holder.btnFavori.setChecked(false);
            holder.btnFavori.setBackgroundResource(R.drawable.fav_off);
        }

        // Attached only after the state is set, so the setChecked calls above never reach
        // favoriGuncelle. Checking writes 1 and unchecking writes 0 for favoriID, always with -1
        // as the last argument.
        holder.btnFavori.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Only the background and the database change here; favori_durum is reread on
                    // the next bind.
                    holder.btnFavori.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.fav_on));
                    DbFavorilerIslemler.favoriGuncelle(dbYardimcisi,favoriID,1,-1);
                } else{
                    holder.btnFavori.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.fav_off));
                    DbFavorilerIslemler.favoriGuncelle(dbYardimcisi,favoriID,0,-1);
                }
            }
        });

        holder.imageSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,SoruDetayActivity.class);
                // The id travels only through the static VeriTutucu.soruID, since the intent
                // carries no extra.
                VeriTutucu.soruID = soruID;
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);

                // detayKontrol 1 değilse mevcut activity kapatılır
                if(VeriTutucu.detayKontrol!=1){
                    ((Activity)context).finish();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per Sorular item; the filter never changes this list.
        return sorularArrayList.size();
    }

    @Override
    public Filter getFilter() {
        // Always returns the single filter instance built above.
        return filter;
    }

    /**
     * Caches the seven card_soru views used by onBindViewHolder.
     */
    static class CardViewTutucu extends RecyclerView.ViewHolder{

        private MaterialTextView textDersKonu;
        private ToggleButton btnFavori;
        private MaterialTextView textZaman;
        private ImageView imageSoru;
        private MaterialTextView textEtiket;
        private MaterialTextView textCozumKontrol;
        private ImageView imageCozumDurum;

        private CardViewTutucu(View itemView){
            super(itemView);

            textDersKonu = itemView.findViewById(R.id.textDersKonuCard);
            btnFavori = itemView.findViewById(R.id.btnFavoriCard);
            textZaman = itemView.findViewById(R.id.textZamanCard);
            imageSoru = itemView.findViewById(R.id.imageSoruCard);
            textEtiket = itemView.findViewById(R.id.textSoruEtiketCard);
            textCozumKontrol = itemView.findViewById(R.id.textCozumKontrolCard);
            imageCozumDurum = itemView.findViewById(R.id.imageCozumDurum);
        }
    }

}
