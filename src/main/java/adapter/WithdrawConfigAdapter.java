/*
 * Shows a RecyclerView of withdrawal amounts, one item_withdraw_config cell per
 * WithdrawConfigListBean, and marks the cell at selectedPosition with a red background and white
 * text. Selection is a round trip: a tap calls the OnItemClickListener with the bean and its
 * position, and that listener calls setSelectedPosition, which stores the index and rebinds every
 * cell so the old mark clears and the new one shows. The adapter keeps the caller's list itself
 * rather than a copy of it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.WithdrawConfigListBean;

import com.jhd.fmss.R;

import java.util.List;

/**
 * Grid of withdrawal amounts. The cell at selectedPosition is marked; a tap only reports the cell,
 * the listener moves the mark with setSelectedPosition.
 */
public class WithdrawConfigAdapter extends RecyclerView.Adapter<WithdrawConfigAdapter.ConfigViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WithdrawConfigListBean> items;
    /**
     * Starts at 0, so the first amount is marked before any tap; an index past the end marks
     * nothing.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;

    public WithdrawConfigAdapter(Context context, List<WithdrawConfigListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_withdraw_config, parent, false);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConfigViewHolder holder, int position) {
        // Passes the adapter position so the cell can compare it with selectedPosition.
        holder.bind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every cell rather than just the old and new ones, because the previous index is
        // not kept.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(WithdrawConfigListBean bean, int position);
    }

    class ConfigViewHolder extends RecyclerView.ViewHolder {
        private TextView moneyView;

        ConfigViewHolder(View view) {
            super(view);
            moneyView = view.findViewById(R.id.tv_money);
        }

        void bind(final int position, final WithdrawConfigListBean item) {
            moneyView.setText(item.getAmount() + "元");
            // Both branches set background and text colour because holders are reused; without the
            // else, a recycled cell that once held the mark would keep it.
            if (selectedPosition == position) {
                moneyView.setBackgroundResource(R.drawable.shape_ff003c_22);
                moneyView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                moneyView.setBackgroundResource(R.drawable.shape_e6e6e6_22);
                moneyView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            // The click listener is set again on every bind and captures this bind's item and
            // position, so a cell reports what it was last bound with.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }
}
