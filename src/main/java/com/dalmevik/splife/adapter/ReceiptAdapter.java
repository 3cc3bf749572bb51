/*
 * Lists invoice records, choosing a person or company row layout from each model's getType value.
 * The constructor keeps the caller's list and context, and onBindViewHolder sends each model to
 * the matching holder by instanceof. Binding sets only the type label, while each holder registers
 * itself for clicks on its delete, edit and set-default views.
 */
package com.dalmevik.splife.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.model.ReceiptModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理列表适配器
 */

public class ReceiptAdapter extends RecyclerView.Adapter {


    /**
     * Used to inflate every row layout, rather than the parent's context.
     */
    private Context context;
    private List<ReceiptModel> models = new ArrayList<>();

    public ReceiptAdapter(Context context, List<ReceiptModel> data) {
        this.context = context;
        // Keeps the caller's list itself, replacing the empty default, so edits by the caller show
        // after a notify call.
        this.models = data;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is a person invoice and 2 a company invoice, matching the branches in
        // onCreateViewHolder.
        return models.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_receipt_person, parent, false);
            holder = new PersonHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_receipt_company, parent, false);
            holder = new CompanyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is untyped, so the holder class decides which bindView runs.
        if (holder instanceof PersonHolder) {
            ((PersonHolder) holder).bindView(models.get(position));
        } else if (holder instanceof CompanyHolder) {
            ((CompanyHolder) holder).bindView(models.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor; with a count of 0 no position is
        // ever requested.
        return models == null ? 0 : models.size();
    }


    /**
     * Row for type 1 models, inflated from item_receipt_person.
     */
    private class PersonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvType;
        private final TextView tvContent;
        private final TextView tvState;
        private final TextView tvDelete;
        private final TextView tvEdit;
        private final TextView tvSetDefault;

        public PersonHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvState = itemView.findViewById(R.id.tvState);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            // The view id is tvSettingDefault, though the field is named tvSetDefault.
            tvSetDefault = itemView.findViewById(R.id.tvSettingDefault);

            tvDelete.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            tvSetDefault.setOnClickListener(this);
        }

        private void bindView(ReceiptModel receiptModel) {
            // Only the fixed label is set; the model argument is not read.
            tvType.setText("个人");
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id; only tvDelete has a case, and edit or
            // set-default clicks match none.
            switch (view.getId()) {
                case R.id.tvDelete:

                    break;
            }
        }
    }

    /**
     * Row for type 2 models, with the same view ids looked up in item_receipt_company.
     */
    private class CompanyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvType;
        private final TextView tvContent;
        private final TextView tvState;
        private final TextView tvDelete;
        private final TextView tvEdit;
        private final TextView tvSetDefault;

        public CompanyHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvState = itemView.findViewById(R.id.tvState);
            tvDelete = itemView.findViewById(R.id.tvDelete);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvSetDefault = itemView.findViewById(R.id.tvSettingDefault);

            tvDelete.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            tvSetDefault.setOnClickListener(this);
        }

        private void bindView(ReceiptModel receiptModel) {
            // Fixed company label; the model is not read here either.
            tvType.setText("公司");
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvDelete:

                    break;
            }
        }
    }
}
