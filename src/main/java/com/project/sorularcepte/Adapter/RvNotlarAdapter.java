/*
 * Lists notes as cards showing each note's label; a tap opens NotDetayActivity for that note. The
 * note id travels in the "notID" extra, and the hosting list Activity is finished right after the
 * start, so pressing back from the detail screen does not return to this list instance.
 */
package com.project.sorularcepte.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.project.sorularcepte.Activity.NotDetayActivity;
import com.project.sorularcepte.Data.Notlar;
import com.project.sorularcepte.R;

import java.util.ArrayList;

public class RvNotlarAdapter extends RecyclerView.Adapter<RvNotlarAdapter.CardViewTutucu> {

    private Context context;
    /**
     * The adapter only reads this list; it never adds or removes items.
     */
    private ArrayList<Notlar> notlarArrayList;

    public RvNotlarAdapter(Context context, ArrayList<Notlar> notlarArrayList) {
        this.context = context;
        this.notlarArrayList = notlarArrayList;
    }

    @NonNull
    @Override
    public CardViewTutucu onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View tasarim = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_not,viewGroup,false);
        return new CardViewTutucu(tasarim);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CardViewTutucu holder, int i) {

        final String not_etiket = notlarArrayList.get(i).getNot_etiket();
        // Captured at bind time so the tap opens the note this row showed when it was last bound.
        final int not_id = notlarArrayList.get(i).getNot_id();

        holder.textNotEtiket.setText(not_etiket);

        holder.cardViewNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Context must be an Activity, since it is cast both to finish it and to set
                // the forward animation.
                Intent intent = new Intent(context, NotDetayActivity.class);
                intent.putExtra("notID", not_id);
                context.startActivity(intent);
                ((Activity)context).finish();
                ((Activity)context).overridePendingTransition(R.anim.anim_ileri_in, R.anim.anim_ileri_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor.
        return notlarArrayList.size();
    }

    /**
     * Holds the label text and card view, looked up once per inflated card_not.
     */
    static class CardViewTutucu extends RecyclerView.ViewHolder{
        MaterialTextView textNotEtiket;
        MaterialCardView cardViewNot;

        CardViewTutucu(@NonNull View itemView) {
            super(itemView);

            textNotEtiket = itemView.findViewById(R.id.textNotEtiketCard);
            cardViewNot = itemView.findViewById(R.id.cardNot);
        }
    }
}
