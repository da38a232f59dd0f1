/*
 * Lists withdraw records as rows showing the title, the formatted creation time and the coin
 * amount with a plus sign in front. Each bind also shows or hides an extra income card row. That
 * row is shown, with a formatted price, only for records of type 2 whose income card price is
 * positive. The list is kept by reference, so changes to it appear only after the caller notifies
 * the adapter.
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

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WithdrawRecord> items;

    public DetailAdapter(Context context, List<WithdrawRecord> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        WithdrawRecord item = items.get(position);
        holder.bind(position, item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return items == null ? 0 : items.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout incomeCardLayout;
        private TextView descView;
        private TextView timeView;
        private TextView moneyView;
        private TextView incomeCardPriceView;

        DetailViewHolder(View view) {
            super(view);
            LinearLayout ll_itme = view.findViewById(R.id.ll_itme);
            incomeCardLayout = view.findViewById(R.id.ll_income_card);
            descView = view.findViewById(R.id.tv_desc);
            timeView = view.findViewById(R.id.tv_time);
            moneyView = view.findViewById(R.id.tv_money);
            incomeCardPriceView = view.findViewById(R.id.tv_income_card_price);
        }

        void bind(final int position, final WithdrawRecord item) {
            descView.setText(item.getTitle());
            // TimeUtils formats the raw creation timestamp into the shown time text.
            timeView.setText(TimeUtils.formatSmartDateTime(item.getCreateTimestamp()));
            // If building the amount text fails, the error is printed and the row keeps whatever
            // amount an earlier binding left in the view.
            try {
                moneyView.setText("+" + item.getCoin());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A recycled row hides the income card row again unless this record has one.
            if (item.getIncomeCardPrice() > 0 && item.getRecordType() == 2) {
                // Example: type 2 with price 5 shows the card; type 2 with price 0, or type 1 with
                // price 5, hides it.
                incomeCardLayout.setVisibility(View.VISIBLE);
                try {
                    // If formatting fails, the error is printed, the card row stays visible and
                    // the price view keeps its previous text.
                    incomeCardPriceView.setText(MoneyFormat.formatAmount(item.getIncomeCardPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                incomeCardLayout.setVisibility(View.GONE);
            }

        }
    }
}
