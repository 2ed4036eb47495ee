/*
 * Shows one card per Sinavlar item and lets the user open, rename or delete it. All three actions
 * run from listeners set up in onBindViewHolder, which capture that row's sinav_id and sinav_adi.
 * Opening stores the id in VeriTutucu and starts DerslerActivity. Renaming and deleting write
 * through the DbSinavlarIslemler helpers and then change sinavlarArrayList and notify the adapter.
 * The Context must be an Activity, because it is cast to one for transitions, toasts and
 * inflating.
 */
package com.project.sorularcepte.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.project.sorularcepte.Activity.DerslerActivity;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Sinavlar;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbSinavlarIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

/**
 * Binds Sinavlar rows to card_sinav views, and edits or removes them in the database from the
 * card's own listeners.
 */
public class RvSinavlarAdapter extends RecyclerView.Adapter<RvSinavlarAdapter.CardViewTutucu> {

    /**
     * Cast to Activity in several listeners, so passing a non-Activity Context makes those casts
     * throw ClassCastException.
     */
    private Context context;
    /**
     * Backs getItemCount and every bind. After a rename this field points to a fresh list from the
     * database, so from then on the list given to the constructor no longer follows the adapter.
     */
    private ArrayList<Sinavlar> sinavlarArrayList;
    /**
     * One helper is created per adapter and passed to every Db*Islemler call below.
     */
    private DbYardimcisi dbYardimcisi;

    public RvSinavlarAdapter(Context context, ArrayList<Sinavlar> sinavlarArrayList){
        this.context = context;
        this.sinavlarArrayList = sinavlarArrayList;
        dbYardimcisi = new DbYardimcisi(this.context);
    }

    @NonNull
    @Override
    public CardViewTutucu onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View tasarim = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_sinav,parent,false);
        return new CardViewTutucu(tasarim);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewTutucu holder, int position) {
        // Read once per bind and captured as finals, so each listener acts on the item that was
        // bound at that moment.
        final int sinav_id = sinavlarArrayList.get(position).getSinav_id();
        final String sinav_adi = sinavlarArrayList.get(position).getSinav_adi();

        holder.textSinavAdi.setText(sinav_adi);

        // The id is handed on two ways, in the static VeriTutucu.sinavID and as the "sinavID"
        // intent extra.
        holder.cardViewSinav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Singleton'a sınav id'yi aktar
                VeriTutucu.sinavID = sinav_id;

                Intent intent = new Intent(context,DerslerActivity.class);
                intent.putExtra("sinavID",sinav_id);
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);
            }
        });

        // Both branches build the same edit dialog. API 28 (P) and above use
        // dialog_sinav_guncelle2 and its "2" view ids, older versions use dialog_sinav_guncelle.
        holder.cardViewSinav.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){

                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    View dialogTasarim = dialog.getLayoutInflater().inflate(R.layout.dialog_sinav_guncelle2,null);
                    dialog.setContentView(dialogTasarim);

                    MaterialButton btnSinavGuncelle = dialogTasarim.findViewById(R.id.btnSinavGuncelle2);
                    final EditText editSinavAdi = dialogTasarim.findViewById(R.id.editSinavGuncelle2);

                    editSinavAdi.setText(sinav_adi);
                    // Puts the cursor after the prefilled text; a 5-character name puts it at
                    // index 5.
                    editSinavAdi.setSelection(editSinavAdi.getText().length());
                    editSinavAdi.setFocusable(true);
                    editSinavAdi.setClickable(true);
                    editSinavAdi.requestFocus();

                    btnSinavGuncelle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This local shadows the captured sinav_adi, which keeps the old
                            // value. The reload below is what makes the card show the new name.
                            String sinav_adi = editSinavAdi.getText().toString();
                            DbSinavlarIslemler.sinavGuncelle(dbYardimcisi,sinav_id,sinav_adi);

                            // Rather than patching one element, the whole list is reloaded in the
                            // order the database returns it, and notifyDataSetChanged rebinds
                            // every card.
                            sinavlarArrayList = DbSinavlarIslemler.sinavlarinTumunuGetir(dbYardimcisi);
                            notifyDataSetChanged();

                            dialog.dismiss();
                            CustomToast.showToast((Activity)context,"Sınav başarıyla güncellendi",Toast.LENGTH_SHORT);
                        }
                    });

                    dialog.show();

                }else{
                    // Same flow as the API 28+ branch, using the layout and ids without the "2"
                    // suffix.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    View dialogTasarim = dialog.getLayoutInflater().inflate(R.layout.dialog_sinav_guncelle,null);
                    dialog.setContentView(dialogTasarim);

                    MaterialButton btnSinavGuncelle = dialogTasarim.findViewById(R.id.btnSinavGuncelle);
                    final EditText editSinavAdi = dialogTasarim.findViewById(R.id.editSinavGuncelle);

                    editSinavAdi.setText(sinav_adi);
                    editSinavAdi.setSelection(editSinavAdi.getText().length());
                    editSinavAdi.setFocusable(true);
                    editSinavAdi.setClickable(true);
                    editSinavAdi.requestFocus();

                    btnSinavGuncelle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String sinav_adi = editSinavAdi.getText().toString();
                            DbSinavlarIslemler.sinavGuncelle(dbYardimcisi,sinav_id,sinav_adi);

                            sinavlarArrayList = DbSinavlarIslemler.sinavlarinTumunuGetir(dbYardimcisi);
                            notifyDataSetChanged();

                            dialog.dismiss();
                            CustomToast.showToast((Activity)context,"Sınav başarıyla güncellendi",Toast.LENGTH_SHORT);
                        }
                    });

                    dialog.show();
                }

                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });

        // The delete icon asks for confirmation in a custom_dialog layout before anything is
        // removed.
        holder.imageSinavSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                View tasarim = ((Activity)context).getLayoutInflater().inflate(R.layout.custom_dialog,null);
                alertBuilder.setView(tasarim);
                final AlertDialog dialog = alertBuilder.create();

                TextView textDialogIcerik = tasarim.findViewById(R.id.textViewİcerikDialog);
                textDialogIcerik.setText(sinav_adi + " sınavını silmek istediğinizden emin misiniz?");

                Button buttonHayir = tasarim.findViewById(R.id.buttonHayir);
                Button buttonEvet = tasarim.findViewById(R.id.buttonEvet);

                buttonHayir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                buttonEvet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is deleted only when dersAdediGetir returns zero or less for
                        // this sinav_id; any positive value keeps it and shows a toast instead.
                        int dersSayisi = DbDerslerIslemler.dersAdediGetir(dbYardimcisi,sinav_id);

                        if(dersSayisi<=0){
                            // The database row goes first. The list entry at the captured position
                            // is then removed between notifyItemRemoved and
                            // notifyItemRangeChanged, so the following cards rebind and capture
                            // their new positions.
                            DbSinavlarIslemler.sinavSil(dbYardimcisi,sinav_id);

                            notifyItemRemoved(position);
                            sinavlarArrayList.remove(position);
                            notifyItemRangeChanged(position,sinavlarArrayList.size());
                        }else{
                            CustomToast.showToast((Activity)context,sinav_adi + " : Bu sınavı silemezsiniz. Ekli ders olmadığından emin olunuz",Toast.LENGTH_SHORT);
                        }

                        // The dialog closes whether or not the deletion happened.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the current field, which may be the list reloaded after a rename.
        return sinavlarArrayList.size();
    }

    /**
     * Caches the three card_sinav views so binding does not look them up again.
     */
    static class CardViewTutucu extends RecyclerView.ViewHolder{

        private ImageView imageSinavSil;
        private MaterialTextView textSinavAdi;
        private MaterialCardView cardViewSinav;

        private CardViewTutucu(View itemView){
            super(itemView);

            textSinavAdi = itemView.findViewById(R.id.textSinavAdiCard);
            imageSinavSil = itemView.findViewById(R.id.imageSinavSil);
            cardViewSinav = itemView.findViewById(R.id.cardSinav);
        }
    }
}
