/*
 * RecyclerView adapter that shows a list of strings, one per row inflated from
 * item_calendar_almance, all drawn in one text color. onCreateViewHolder inflates the row and
 * caches its text view. onBindViewHolder passes the string at the position to the holder, which
 * sets both the text and the color.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jhd.fmss.R;

import java.util.List;


public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Holds a color resource id, not a color value; each bind resolves it through the context's
     * resources.
     */
    private int textColorRes;

    public CalendarAdapter(Context context, List<String> items, int textColorRes) {
        this.context = context;
        this.items = items;
        this.textColorRes = textColorRes;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_calendar_almance, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        String dayText = items.get(position);
        holder.bind(position, dayText);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        CalendarViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_desc);
        }

        void bind(final int position, final String dayText) {
            textView.setText(dayText);
            // The color is set on every bind, so each recycled row ends up with the same color.
            textView.setTextColor(context.getResources().getColor(textColorRes));
        }
    }
}
