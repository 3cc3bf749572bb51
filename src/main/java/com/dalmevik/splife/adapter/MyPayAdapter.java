/*
 * Shows payment records as one flat list that mixes three row kinds: year title rows with a total,
 * divider lines and individual payment entries. Each ItemModel carries a type code.
 * getItemViewType returns that code, and onCreateViewHolder maps it to a layout. The item's data
 * object is passed to the holder's setData, which casts it to the model that row kind expects.
 * Callers supply data through replaceAll, which redraws the whole list.
 */
package com.dalmevik.splife.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;
import com.dalmevik.splife.model.ItemModel;
import com.dalmevik.splife.model.MyPayModel;

import java.util.ArrayList;
import java.util.List;

public class MyPayAdapter extends RecyclerView.Adapter<MyPayAdapter.BaseViewHolder> {
    /**
     * List owned by the adapter. replaceAll copies into it rather than keeping the caller's list,
     * so later changes to that list show only after another replaceAll.
     */
    private List<ItemModel> dataList = new ArrayList<>();

    public void replaceAll(List<ItemModel> lst) {
        dataList.clear();
        // A null or empty argument leaves the list empty, and notifyDataSetChanged still runs so
        // that old rows disappear.
        if (lst != null && lst.size() != 0) {
            dataList.addAll(lst);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 1004 is a title, 1025 is a line and 1005 is a payment entry. Any other code returns
        // null, which RecyclerView does not accept, so every ItemModel type must be one of these
        // three.
        switch (viewType) {
            case 1004:
                return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_pay_title, viewGroup, false));
            case 1025:
                return new LineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_payment_line, viewGroup, false));
            case 1005:
                return new ListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_pay_list, viewGroup, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.setData(dataList.get(i).data, i);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Default does nothing; the divider row relies on this because it has no data to show.
         */
        void setData(Object data, int position) {

        }
    }

    class TitleViewHolder extends BaseViewHolder {

        private MyPayModel model;
        private TextView tvDate;
        private TextView tvAllMoney;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvAllMoney = (TextView) itemView.findViewById(R.id.tvAllMoney);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            // Data of a 1004 item must be a MyPayModel, or the cast throws ClassCastException.
            model = (MyPayModel) data;
            tvAllMoney.setText("共计：" + model.getPriceStr());
            tvDate.setText(model.getYear());
        }
    }

    class LineViewHolder extends BaseViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ListViewHolder extends BaseViewHolder {
        private TextView tvDate;
        private TextView tvRealEstate;
        private TextView tvContent;
        private final TextView tvTitle;
        private final TextView tvNo;
        private MyPayModel.ListBean listBean;
        private final TextView tvStatus;

        public ListViewHolder(View itemView) {
            super(itemView);
            tvRealEstate = (TextView) itemView.findViewById(R.id.tvRealEstate);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvNo = (TextView) itemView.findViewById(R.id.tvNo);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }

        @Override
        void setData(Object data, int position) {
            super.setData(data, position);
            listBean = (MyPayModel.ListBean) data;
            tvRealEstate.setText(listBean.getPaymentProjectName() + "：" + listBean.getPaymentPriceStr());
            // Only values 1 and 0 set the text; any other value leaves whatever status a recycled
            // view showed before.
            if (listBean.getIsPay() == 1) {
                tvStatus.setText("已支付");
            } else if (listBean.getIsPay() == 0) {
                tvStatus.setText("待支付");
            }
            // Replaces the "T" separator with a space and keeps the first 16 characters, so a
            // value shaped yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd HH:mm. A string shorter than 16
            // characters throws StringIndexOutOfBoundsException.
            tvDate.setText(listBean.getPaymentTimeStr().replace("T", " ").substring(0, 16) + "");
            tvNo.setText(listBean.getPaymentNo());
            tvTitle.setText("缴费用户：" + listBean.getPaymentName());
            // String concatenation turns the Spanned from Html.fromHtml into plain text, so tags
            // are removed and entities decoded, but no styling is kept.
            tvContent.setText("注意事项：" + Html.fromHtml(listBean.getPrecautions()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the listBean field at click time, which holds the item last bound to
                    // this holder, and opens the detail screen for its payment ID.
                    RouteManager.getInstance().toMyPaymentDetail(itemView.getContext(), listBean.getPaymentID());
                }
            });
        }
    }
}
