/*
 * Lists withdraw records with title, formatted creation time, formatted price and the record's
 * withdraw status description. A second status view depends on withdrawStatus. For 2 the amount is
 * shown with a unit label in color_008ef9. For 12 or 15 the amount is hidden and the fail notes
 * are shown in color_ff1846.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.WithdrawRecord;
import app.util.MoneyFormat;
import app.util.TimeUtils;

import com.jhd.fmss.R;

import java.util.List;

public class WithdrawDetailAdapter extends RecyclerView.Adapter<WithdrawDetailAdapter.WithdrawDetailViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WithdrawRecord> items;

    public WithdrawDetailAdapter(Context context, List<WithdrawRecord> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public WithdrawDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_detail2, parent, false);
        return new WithdrawDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WithdrawDetailViewHolder holder, int position) {
        WithdrawRecord item = items.get(position);
        holder.bind(position, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    class WithdrawDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private TextView timeView;
        private TextView moneyView;
        private TextView statusView;
        private TextView withdrawStatusView;

        WithdrawDetailViewHolder(View view) {
            super(view);
            LinearLayout ll_itme = view.findViewById(R.id.ll_itme);
            descView = view.findViewById(R.id.tv_desc);
            timeView = view.findViewById(R.id.tv_time);
            moneyView = view.findViewById(R.id.tv_money);
            withdrawStatusView = view.findViewById(R.id.tv_withdraw_status_desc);
            statusView = view.findViewById(R.id.tv_status_desc);
        }

        void bind(final int position, final WithdrawRecord item) {
            descView.setText(item.getTitle());
            timeView.setText(TimeUtils.formatSmartDateTime(item.getCreateTimestamp()));
            // If formatting fails, the error is printed and the money view keeps its previous
            // text.
            try {
                moneyView.setText(MoneyFormat.formatAmount(item.getPrice()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The status description is set on every bind, whatever the status value.
            withdrawStatusView.setText(item.getWithdrawStatusDesc());
            // Every branch sets the amount's visibility, so a row hidden for a failed withdrawal
            // reappears when it is recycled for another status.
            if (item.getWithdrawStatus() == 2) {
                moneyView.setVisibility(View.VISIBLE);
                statusView.setTextColor(context.getResources().getColor(R.color.color_008ef9));
                statusView.setText("元");
            } else if (item.getWithdrawStatus() == 15 || item.getWithdrawStatus() == 12) {
                moneyView.setVisibility(View.GONE);
                statusView.setTextColor(context.getResources().getColor(R.color.color_ff1846));
                // Example: status 12 with fail notes hides the amount and shows those notes in
                // color_ff1846.
                statusView.setText(item.getFailNotes());
            } else {
                // Other statuses show the amount with no status text, as the layout starts.
                moneyView.setVisibility(View.VISIBLE);
                // The text color is left as it was, which has no visible effect because the text
                // is empty.
                statusView.setText("");
            }
        }
    }
}
