/*
 * Shows the topics (Konular) of a course as cards, with tap, long-press rename and trash-icon
 * delete. What a tap does depends on static state in VeriTutucu: backKontrol 1 opens filtered
 * results when the topic has questions, 2 returns to SoruDuzenleActivity, and otherwise
 * SoruOnayActivity opens only if VeriTutucu.resim_soru is set; VeriTutucu.konuID is written first
 * in every case. A rename is saved through DbKonularIslemler only when the name changed, and the
 * list is then reloaded for VeriTutucu.dersID, the id the course adapter stores on tap. A topic
 * can be deleted only when DbSorularIslemler reports no questions for it. The Context is cast to
 * Activity for toasts and transitions.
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
import com.project.sorularcepte.Activity.FiltreSonucActivity;
import com.project.sorularcepte.Activity.SoruDuzenleActivity;
import com.project.sorularcepte.Activity.SoruOnayActivity;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Konular;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbSorularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class RvKonularAdapter extends RecyclerView.Adapter<RvKonularAdapter.CardViewTutucu> {

    private Context context;
    /**
     * Backing list: replaced by a reloaded list after a rename, shrunk in place after a delete.
     */
    private ArrayList<Konular> konularArrayList;
    private DbYardimcisi dbYardimcisi;

    public RvKonularAdapter(Context context, ArrayList<Konular> konularArrayList) {
        this.context = context;
        this.konularArrayList = konularArrayList;
        // One helper shared by every count, update and delete call made from this adapter's
        // listeners.
        dbYardimcisi = new DbYardimcisi(context);
    }

    @NonNull
    @Override
    public CardViewTutucu onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View tasarim = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_konu,viewGroup,false);
        return new CardViewTutucu(tasarim);
    }

    @Override
    public void onBindViewHolder(@NonNull final CardViewTutucu holder, final int position) {

        // Name and id are captured at bind time; the listeners below use these values for the row
        // as it was last bound.
        final String konu_adi = konularArrayList.get(position).getKonu_adi();
        final int konu_id = konularArrayList.get(position).getKonu_id();

        holder.textKonuAdi.setText(konu_adi);

        holder.cardViewKonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set before any branch, so whichever screen opens can read the chosen topic; it
                // stays set even when no screen opens.
                VeriTutucu.konuID = konu_id;

                // Example: with backKontrol 1, a question count of 0 only shows a toast, while a
                // count of 3 opens FiltreSonucActivity with konu_id as an extra.
                if(VeriTutucu.backKontrol == 1){

                    // The question count is looked up at tap time for the topic at this position
                    // in the current list.
                    int soruAdet = DbSorularIslemler.soruAdediGetir(dbYardimcisi, konularArrayList.get(position).getKonu_id());
                    if(soruAdet <= 0){
                        CustomToast.showToast((Activity) context, konu_adi + " : Bu konuya ait soru bulunamadı", Toast.LENGTH_LONG);
                    }
                    else {
                        Intent intent = new Intent(context, FiltreSonucActivity.class);
                        intent.putExtra("konu_id", konu_id);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
                    }
                }
                else if(VeriTutucu.backKontrol == 2) {
                    Intent intent = new Intent(context, SoruDuzenleActivity.class);
                    // Passes derskonuduzenlendi=1; FLAG_ACTIVITY_CLEAR_TOP closes the activities
                    // above an instance of SoruDuzenleActivity already in the task instead of
                    // stacking another copy.
                    intent.putExtra("derskonuduzenlendi", 1);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);
                }
                else if(VeriTutucu.resim_soru != null) {
                    Intent intent = new Intent(context, SoruOnayActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);
                }
            }
        });

        holder.imageBtnKonuSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_dialog, null); // Özel tasarım XML dosyasını yükleyin

                builder.setView(view);

                // Built from the builder so the layout's own Evet and Hayır buttons can dismiss
                // it.
                final AlertDialog dialog = builder.create();

                // Tasarımınızdaki etkileşimli öğelere verilen kimlikleri kullanarak etkileşimleri yönetin.
                TextView textViewİcerikDialog = view.findViewById(R.id.textViewİcerikDialog);
                textViewİcerikDialog.setText(konu_adi + " konusunu silmek istediğinizden emin misiniz?");

                Button buttonHayir = view.findViewById(R.id.buttonHayir);
                Button buttonEvet = view.findViewById(R.id.buttonEvet);

                buttonHayir.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                buttonEvet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the course adapter, the count is taken when Evet is pressed, so
                        // it reflects the database at confirmation time: 0 allows deletion,
                        // anything above it shows the refusal toast.
                        int soruSayisi = DbSorularIslemler.soruAdediGetir(dbYardimcisi,konularArrayList.get(position).getKonu_id());

                        // Bir konu ancak ekli sorusu yoksa silinebilir
                        if (soruSayisi <= 0){
                            // Order of deletion: database row first, then the removal notice, then
                            // the list removal, then a rebind of rows from this position onward so
                            // their listeners capture their new positions.
                            DbKonularIslemler.konuSil(dbYardimcisi, konu_id);
                            notifyItemRemoved(position);
                            konularArrayList.remove(position);
                            notifyItemRangeChanged(position, konularArrayList.size());
                        }
                        else
                            CustomToast.showToast((Activity) context, konu_adi + " : Bu konuyu silemezsiniz. Ekli soru olmadığından emin olunuz",Toast.LENGTH_LONG);

                        // Dismissed on both outcomes, right after the toast in the refusal case.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        holder.cardViewKonu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // API 28 and later use dialog_konu_guncelle2 and older versions
                // dialog_konu_guncelle, both with the default dialog theme, unlike the course
                // adapter, which themes its older dialog.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    Dialog dialog = new Dialog(context);
                    // Must precede setContentView, since Android rejects window feature requests
                    // once content has been set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = dialog.getLayoutInflater().inflate(R.layout.dialog_konu_guncelle2,null);
                    dialog.setContentView(view);

                    MaterialButton btnKonuGuncelle = view.findViewById(R.id.btnKonuGuncelle2);
                    final EditText editKonuAdi = view.findViewById(R.id.editKonuGuncelle2);

                    editKonuAdi.setText(konu_adi);
                    // Puts the cursor after the prefilled name so typing continues it.
                    editKonuAdi.setSelection(editKonuAdi.getText().length());
                    editKonuAdi.setFocusable(true);
                    editKonuAdi.setClickable(true);
                    editKonuAdi.requestFocus();

                    btnKonuGuncelle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a changed name is saved: editing "Türev" to "Türevler" updates
                            // and reloads, while leaving "Türev" untouched skips the database and
                            // shows the error toast. The comparison is exact, so a case change or
                            // an added space counts as a change.
                            if(!konu_adi.equals(editKonuAdi.getText().toString())){
                                String konuGuncellenenAdi = editKonuAdi.getText().toString();
                                DbKonularIslemler.konuGuncelle(dbYardimcisi,konu_id,konuGuncellenenAdi);

                                // Reloads the topics of the course in VeriTutucu.dersID and
                                // redraws every row instead of updating one.
                                konularArrayList = DbKonularIslemler.konulariGetir(dbYardimcisi,VeriTutucu.dersID);
                                notifyDataSetChanged();

                                CustomToast.showToast((Activity) context, "Konu başarıyla güncellendi",Toast.LENGTH_SHORT);
                                dialog.dismiss();
                            }
                            else {
                                CustomToast.showToast((Activity) context, "Güncellenirken bir hata oluştu", Toast.LENGTH_SHORT);
                                dialog.dismiss();
                            }

                        }
                    });

                    dialog.show();
                }else{
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = dialog.getLayoutInflater().inflate(R.layout.dialog_konu_guncelle,null);
                    dialog.setContentView(view);

                    MaterialButton btnKonuGuncelle = view.findViewById(R.id.btnKonuGuncelle);
                    final EditText editKonuAdi = view.findViewById(R.id.editKonuGuncelle);

                    editKonuAdi.setText(konu_adi);
                    editKonuAdi.setSelection(editKonuAdi.getText().length());
                    editKonuAdi.setFocusable(true);
                    editKonuAdi.setClickable(true);
                    editKonuAdi.requestFocus();

                    btnKonuGuncelle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same unchanged-name rule as the newer-API branch.
                            if(!konu_adi.equals(editKonuAdi.getText().toString())){
                                String konuGuncellenenAdi = editKonuAdi.getText().toString();
                                DbKonularIslemler.konuGuncelle(dbYardimcisi,konu_id,konuGuncellenenAdi);

                                konularArrayList = DbKonularIslemler.konulariGetir(dbYardimcisi,VeriTutucu.dersID);
                                notifyDataSetChanged();

                                CustomToast.showToast((Activity) context, "Konu başarıyla güncellendi",Toast.LENGTH_SHORT);
                                dialog.dismiss();
                            }
                            else {
                                CustomToast.showToast((Activity) context, "Güncellenirken bir hata oluştu", Toast.LENGTH_SHORT);
                                dialog.dismiss();
                            }

                        }
                    });

                    dialog.show();
                }

                // Returning true consumes the long press so the card's tap handling does not run
                // as well.
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts the current backing list, which may be the one reloaded after a rename.
        return konularArrayList.size();
    }

    /**
     * Holds the views a topic card needs, looked up once per inflated card_konu.
     */
    static class CardViewTutucu extends RecyclerView.ViewHolder{
        MaterialTextView textKonuAdi;
        ImageView imageBtnKonuSil;
        MaterialCardView cardViewKonu;

        CardViewTutucu(@NonNull View itemView) {
            super(itemView);

            textKonuAdi = itemView.findViewById(R.id.textKonuAdiCard);
            imageBtnKonuSil = itemView.findViewById(R.id.imageBtnKonuSil);
            cardViewKonu = itemView.findViewById(R.id.cardKonu);
        }
    }

}
