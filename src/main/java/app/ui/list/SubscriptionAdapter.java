/*
 * Shows subscription plans with a title, amount, struck-through original price, description and
 * recommended badge, and marks one plan as selected. selectedPosition starts at 0, so the first
 * plan is highlighted before any choice. A tap only reports the position and plan to the
 * OnSubscriptionClickListener. The highlight moves only through setSelectedPosition, which rebinds
 * every row.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.ItemModel;

import com.jhd.fmss.R;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    private List<ItemModel> items;
    /**
     * Index of the highlighted plan. A value outside the list highlights no row.
     */
    private int selectedPosition = 0;
    private OnSubscriptionClickListener listener;
    private LayoutInflater inflater;

    public SubscriptionAdapter(Context context, List<ItemModel> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_subscription, parent, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        ItemModel item = items.get(position);
        holder.bind(position, item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnSubscriptionClickListener(OnSubscriptionClickListener listener) {
        this.listener = listener;
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full rebind, so the row that was highlighted before also resets to the plain
        // background.
        notifyDataSetChanged();
    }


    class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView titleView;
        TextView moneyView;
        private ImageView recommendedIcon;
        TextView originalPriceView;
        TextView bottomView;

        SubscriptionViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_item);
            titleView = view.findViewById(R.id.tv_title);
            moneyView = view.findViewById(R.id.tv_money);
            originalPriceView = view.findViewById(R.id.tv_original_price);
            bottomView = view.findViewById(R.id.tv_bottom);
            recommendedIcon = view.findViewById(R.id.iv_recommended);
        }

        private void onItemClick(int position, ItemModel item, View view) {
            if (listener != null) {
                listener.onSubscriptionClick(position, item);
            }
        }

        /**
         * setFlags replaces the paint's whole flag set with strike-through and anti-alias, and it
         * is reapplied on every bind.
         */
        void bind(final int position, final ItemModel item) {
            // Strike through the original price
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            titleView.setText(item.getItemTitle());
            moneyView.setText(String.valueOf(item.getAmount()));

            // Only isRecommend 1 shows the badge. Any other value hides it, which also resets
            // recycled rows.
            if (item.getIsRecommend() == 1) {
                recommendedIcon.setVisibility(View.VISIBLE);
            } else {
                recommendedIcon.setVisibility(View.GONE);
            }

            // Set visible on every bind, so the original price shows for every plan.
            originalPriceView.setVisibility(View.VISIBLE);
            // The origin amount is appended after a fixed prefix, rendered as Java string
            // concatenation renders it.
            originalPriceView.setText("原价¥" + item.getOriginAmount());
            bottomView.setText(item.getDescription());

            // Example: with selectedPosition 1, row 1 gets shape_f9e8c0_6dp and rows 0 and 2 get
            // shape_2c3139_6.
            if (selectedPosition == position) {
                itemLayout.setBackgroundResource(R.drawable.shape_f9e8c0_6dp);
            } else {
                itemLayout.setBackgroundResource(R.drawable.shape_2c3139_6);
            }

            // The whole row takes the click; the captured position and item are replaced on the
            // next bind.
            itemLayout.setOnClickListener(v -> onItemClick(position, item, v));

        }
    }


    public interface OnSubscriptionClickListener {
        void onSubscriptionClick(int position, ItemModel item);
    }
}
