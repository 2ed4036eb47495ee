/*
 * Shows each course (Dersler) as a card in a RecyclerView and lets the user open, rename or delete
 * it from the list. A tap stores the course id in the static VeriTutucu.dersID and starts
 * KonularActivity. A long press opens a rename dialog; its button passes the new name to
 * DbDerslerIslemler, then reloads the whole list for the exam in VeriTutucu.sinavID. The trash
 * icon asks for confirmation and deletes the course only when DbKonularIslemler reports no topics
 * under it. All database calls share the one DbYardimcisi made in the constructor, and the Context
 * must be an Activity because the listeners cast it for transitions and toasts.
 */
package com.project.sorularcepte.Adapter;

import android.annotation.SuppressLint;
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
import com.project.sorularcepte.Activity.KonularActivity;
import com.project.sorularcepte.CustomView.CustomToast;
import com.project.sorularcepte.Data.Dersler;
import com.project.sorularcepte.Data.VeriTutucu;
import com.project.sorularcepte.Database.DbDerslerIslemler;
import com.project.sorularcepte.Database.DbKonularIslemler;
import com.project.sorularcepte.Database.DbYardimcisi;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class RvDerslerAdapter extends RecyclerView.Adapter<RvDerslerAdapter.CardViewTutucu> {

    /**
     * Used to build intents and dialogs and, cast to Activity, to run transitions and toasts, so a
     * non-Activity context would fail those casts.
     */
    private Context context;
    /**
     * Backing list: after a rename it is replaced by a freshly loaded list, after a delete it
     * shrinks in place, and getItemCount reads whichever list is current.
     */
    private ArrayList<Dersler> derslerArrayList;
    private DbYardimcisi dbYardimcisi;

    public RvDerslerAdapter(Context context, ArrayList<Dersler> derslerArrayList) {
        this.context = context;
        this.derslerArrayList = derslerArrayList;
        // One helper handed to every update, count and delete call issued from this adapter's
        // listeners.
        dbYardimcisi = new DbYardimcisi(context);
    }

    @NonNull
    @Override
    public CardViewTutucu onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View tasarim = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_ders,viewGroup,false);
        return new CardViewTutucu(tasarim);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CardViewTutucu holder, int position) {

        // Id and name are read once at bind time and captured by the listeners below, so a click
        // acts on the course this row showed when it was last bound.
        final int ders_id = derslerArrayList.get(position).getDers_id();
        final String ders_adi = derslerArrayList.get(position).getDers_adi();

        holder.textDersAdi.setText(ders_adi);

        holder.cardViewDers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id travels through static shared state rather than an Intent extra,
                // so it has to be set before startActivity; the intent itself carries no extras.
                VeriTutucu.dersID = ders_id;
                Intent intent = new Intent(context,KonularActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.anim_ileri_in,R.anim.anim_ileri_out);

            }
        });

        holder.cardViewDers.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // Android 9 (API 28) and later use the dialog_ders_guncelle2 layout with the
                // default dialog theme; older versions use dialog_ders_guncelle with the platform
                // Theme_Dialog. The two branches otherwise behave the same.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    Dialog dialog = new Dialog(context);
                    // Must come before setContentView, since Android rejects window feature
                    // requests once content has been set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = dialog.getLayoutInflater().inflate(R.layout.dialog_ders_guncelle2,null);
                    dialog.setContentView(view);

                    MaterialButton btnDersGuncelle = view.findViewById(R.id.btnDersGuncelle2);
                    final EditText editDersAdi = view.findViewById(R.id.editDersGuncelle2);

                    editDersAdi.setText(ders_adi);
                    // Prefills the current name and puts the cursor after its last character, e.g.
                    // after the 6th for a six-letter name, so typing continues the existing text.
                    editDersAdi.setSelection(editDersAdi.getText().length());
                    editDersAdi.setFocusable(true);
                    editDersAdi.setClickable(true);
                    editDersAdi.requestFocus();

                    btnDersGuncelle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String dersGuncellenenAdi = editDersAdi.getText().toString();
                            // The typed text is passed on as it is; there is no unchanged-name
                            // branch here, so the success toast follows every tap of the button.
                            DbDerslerIslemler.dersGuncelle(dbYardimcisi,ders_id,dersGuncellenenAdi);

                            // Instead of patching one row, the list is reloaded for the exam in
                            // VeriTutucu.sinavID and the whole RecyclerView is redrawn.
                            derslerArrayList = DbDerslerIslemler.derslerinTumunuGetir(dbYardimcisi, VeriTutucu.sinavID);
                            notifyDataSetChanged();

                            dialog.dismiss();
                            CustomToast.showToast((Activity) context, "Ders başarıyla güncellendi", Toast.LENGTH_SHORT);
                        }
                    });

                    dialog.show();
                }else {
                    Dialog dialog = new Dialog(context,android.R.style.Theme_Dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view = dialog.getLayoutInflater().inflate(R.layout.dialog_ders_guncelle,null);
                    dialog.setContentView(view);

                    MaterialButton btnDersGuncelle = view.findViewById(R.id.btnDersGuncelle);
                    final EditText editDersAdi = view.findViewById(R.id.editDersGuncelle);

                    editDersAdi.setText(ders_adi);
                    editDersAdi.setSelection(editDersAdi.getText().length());
                    editDersAdi.setFocusable(true);
                    editDersAdi.setClickable(true);
                    editDersAdi.requestFocus();

                    btnDersGuncelle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String dersGuncellenenAdi = editDersAdi.getText().toString();
                            DbDerslerIslemler.dersGuncelle(dbYardimcisi,ders_id,dersGuncellenenAdi);

                            derslerArrayList = DbDerslerIslemler.derslerinTumunuGetir(dbYardimcisi, VeriTutucu.sinavID);
                            notifyDataSetChanged();

                            dialog.dismiss();
                            CustomToast.showToast((Activity) context, "Ders başarıyla güncellendi", Toast.LENGTH_SHORT);
                        }
                    });

                    dialog.show();
                }

                // Returning true consumes the long press, so the card's click listener does not
                // also fire and open KonularActivity.
                return true;
            }
        });

        holder.imageBtnDersSil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The topic count is taken when the trash icon is tapped, before the dialog opens,
                // and reused by the Evet button: e.g. a count of 2 leads to the refusal toast, a
                // count of 0 to deletion.
                final int konuSayisi = DbKonularIslemler.konuAdediGetir(dbYardimcisi,ders_id);


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                View view = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_dialog, null); // Özel tasarım XML dosyasını yükleyin

                builder.setView(view);

                // Built from the builder so the layout's own Evet and Hayır buttons can dismiss
                // it; no builder buttons are used.
                final AlertDialog dialog = builder.create();

                // Tasarımınızdaki etkileşimli öğelere verilen kimlikleri kullanarak etkileşimleri yönetin.
                TextView textViewİcerikDialog = view.findViewById(R.id.textViewİcerikDialog);
                textViewİcerikDialog.setText(ders_adi + " dersini silmek istediğinizden emin misiniz?");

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
                        // Bir ders ancak ekli konusu yoksa silinebilir
                        if (konuSayisi <= 0){
                            // Order of deletion: the database row goes first, the adapter is told
                            // the item is removed, the item leaves the backing list, and rows from
                            // this position onward are rebound so their listeners capture their
                            // new positions.
                            DbDerslerIslemler.dersSil(dbYardimcisi, ders_id);
                            notifyItemRemoved(position);
                            derslerArrayList.remove(position);
                            notifyItemRangeChanged(position, derslerArrayList.size());
                        }
                        else
                            CustomToast.showToast((Activity) context, ders_adi + " : Bu dersi Silemezsiniz. Ekli konu olmadığından emin olunuz",Toast.LENGTH_LONG);

                        // Dismissed on both outcomes; in the refusal case it closes right after
                        // the toast is shown.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the current backing list, which may be the one reloaded after a rename.
        return derslerArrayList.size();
    }

    /**
     * Holds the three views a course card needs, looked up once per inflated card_ders so binding
     * does not search the layout again.
     */
    static class CardViewTutucu extends RecyclerView.ViewHolder{
        private MaterialTextView textDersAdi;
        private ImageView imageBtnDersSil;
        private MaterialCardView cardViewDers;

        private CardViewTutucu(@NonNull View itemView) {
            super(itemView);

            textDersAdi = itemView.findViewById(R.id.textDersAdiCard);
            imageBtnDersSil = itemView.findViewById(R.id.imageBtnDersSil);
            cardViewDers = itemView.findViewById(R.id.cardDers);
        }
    }

}
