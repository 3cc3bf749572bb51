/*
 * Shows help topics in a RecyclerView, one title row per HelpModel. Each holder remembers the
 * model it last bound, and tapping the title opens HelpDetailActivity with that model's id passed
 * as the "id" extra.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.activity.HelpDetailActivity;
import com.dalmevik.splife.model.HelpModel;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HelpModel> models = new ArrayList<>();

    public HelpAdapter(Context context, List<HelpModel> models) {
        this.context = context;
        // The passed list replaces the empty default as is; a null list counts as zero items.
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receipt_help, parent, false);
        // Every row uses the same layout, whatever viewType is.
        return new CompanyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyHolder companyHolder = (CompanyHolder) holder;
        companyHolder.bindView(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    private class CompanyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView help_dec;
        /**
         * Reset on each bind, so the click handler uses the model currently shown, not the one
         * from creation time.
         */
        HelpModel model1;

        public CompanyHolder(View view) {
            super(view);
            help_dec = (TextView) view.findViewById(R.id.help_dec);
            help_dec.setOnClickListener(this);

        }

        private void bindView(HelpModel model) {
            model1 = model;
            // Concatenating "" turns a null title into the text "null".
            help_dec.setText(model.getTitle() + "");
        }

        @Override
        public void onClick(View v) {
            // Only the title view gets this listener; the id check ties the handler to that view.
            if (v.getId()==R.id.help_dec) {
                Intent intent = new Intent(context, HelpDetailActivity.class);
                intent.putExtra("id",model1.getId());
                context.startActivity(intent);
            }
        }
    }
}
