/*
 * Shows order records. Each row has a title chosen by order type, the trade number, a pay status
 * label and color, the total amount, and the pay and expiry dates. bind maps order types 1 to 5
 * and pay statuses 0 to 8 to fixed labels through if-else chains. Statuses 0 to 3 share
 * color_ff1846 and statuses 4 to 8 share color_999999. The list is read at bind time, so callers
 * must notify the adapter after changing it.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.OrderListBean;

import com.jhd.fmss.R;

import java.util.List;


public class OrderRecordAdapter extends RecyclerView.Adapter<OrderRecordAdapter.OrderRecordViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<OrderListBean.OrderData> orders;

    public OrderRecordAdapter(Context context, List<OrderListBean.OrderData> orders) {
        this.orders = orders;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public OrderRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = inflater.inflate(R.layout.item_order_record, parent, false);
        return new OrderRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderRecordViewHolder holder, int position) {
        OrderListBean.OrderData order = orders.get(position);
        holder.bind(position, order);
    }

    @Override
    public int getItemCount() {
        // A null order list counts as empty instead of throwing.
        return orders == null ? 0 : orders.size();
    }

    class OrderRecordViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView moneyView;
        TextView payTimeView;
        TextView expireTimeView;
        TextView orderNumView;
        TextView statusView;

        OrderRecordViewHolder(View view) {
            super(view);
            LinearLayout ll_item = view.findViewById(R.id.ll_item);
            titleView = view.findViewById(R.id.tv_title);
            moneyView = view.findViewById(R.id.tv_money);
            payTimeView = view.findViewById(R.id.tv_pay_time);
            expireTimeView = view.findViewById(R.id.tv_expire_time);
            orderNumView = view.findViewById(R.id.tv_order_num);
            statusView = view.findViewById(R.id.tv_status);
        }

        void bind(final int position, final OrderListBean.OrderData order) {
            // An order type outside 1 to 5 leaves the title untouched, so a recycled row keeps the
            // title of the order it showed before.
            if (order.getOrderType() == 1) {
                titleView.setText("新手专享");
            } else if (order.getOrderType() == 2) {
                titleView.setText("月度会员");
            } else if (order.getOrderType() == 3) {
                titleView.setText("季度会员");
            } else if (order.getOrderType() == 4) {
                titleView.setText("年度会员");
            } else if (order.getOrderType() == 5) {
                titleView.setText("连续包月");
            }
            // The trade number is shown as-is and is set on every bind, so it never keeps an old
            // value.
            orderNumView.setText(order.getOutTradeNo());

            // A pay status outside 0 to 8 likewise keeps the status text and color a recycled row
            // had before. Each known status sets both text and color, so moving between known
            // statuses fully resets the label.
            if (order.getPayStatus() == 0) {
                statusView.setText("待支付");
                // Colors are looked up through the context's resources on each bind, not cached.
                statusView.setTextColor(context.getResources().getColor(R.color.color_ff1846));
            } else if (order.getPayStatus() == 1) {
                statusView.setText("支付中");
                statusView.setTextColor(context.getResources().getColor(R.color.color_ff1846));
            } else if (order.getPayStatus() == 2) {
                statusView.setText("已支付");
                statusView.setTextColor(context.getResources().getColor(R.color.color_ff1846));
            } else if (order.getPayStatus() == 3) {
                statusView.setText("支付失败");
                statusView.setTextColor(context.getResources().getColor(R.color.color_ff1846));
            } else if (order.getPayStatus() == 4) {
                statusView.setText("等待用户付款");
                statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (order.getPayStatus() == 5) {
                statusView.setText("交易未知异常");
                statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (order.getPayStatus() == 6) {
                statusView.setText("交易失败");
                statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (order.getPayStatus() == 7) {
                statusView.setText("退款中");
                statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else if (order.getPayStatus() == 8) {
                statusView.setText("已退款");
                statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
            // The total amount is shown as String.valueOf renders it, with no currency formatting.
            moneyView.setText(String.valueOf(order.getTotalAmount()));
            // The pay and expiry dates come as ready-made strings from the bean and are set
            // unchanged.
            payTimeView.setText(order.getPayDateStr());
            expireTimeView.setText(order.getExpirationDateStr());
        }
    }
}
