/*
 * Shows one page of records in a RecyclerView, with an empty view and an error view. The page
 * index from the arguments picks both the adapter and the first request the presenter makes. Both
 * presenter callbacks pass the loaded rows to showRecords. That method edits the records list, the
 * same object the adapter holds, then notifies the adapter and shows the list, the empty view or
 * the error view.
 */
package fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.WithdrawRecord;
import app.presenter.MinePresenter;
import app.ui.list.DetailAdapter;
import app.ui.list.WithdrawDetailAdapter;

import com.jhd.fmss.R;

import contract.MineView;
import ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of DetailActivity: position 0 lists income records, position 1 withdrawal records.
 */
public class TabFragment extends BaseFragment<MinePresenter> implements MineView {
    /**
     * Every request in this class asks for page 1 with this size.
     */
    private static final int PAGE_SIZE = 20;

    private int position;
    private RecyclerView listView;
    private View emptyView, errorView;
    /**
     * The adapter is given this exact list object, so changes here show once notifyDataSetChanged
     * runs.
     */
    private List<WithdrawRecord> records = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    /**
     * Stores the index in the arguments, which onViewCreated reads.
     */
    public static TabFragment newInstance(int position) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; otherwise this throws.
        position = getArguments().getInt("position");
        listView = view.findViewById(R.id.rv_view);
        emptyView = view.findViewById(R.id.in_empty);
        errorView = view.findViewById(R.id.in_error);
        // 0 selects DetailAdapter; any other value selects WithdrawDetailAdapter over the same
        // records.
        adapter = position == 0 ? new DetailAdapter(getContext(), records) : new WithdrawDetailAdapter(getContext(), records);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
        if (position == 0) {
            // The final true is the refresh flag, which the presenter passes back to the view
            // callbacks.
            presenter.loadIncomeRecords(getActivity(), 1, PAGE_SIZE, true);
        } else {
            presenter.loadWithdrawRecords(getActivity(), 1, PAGE_SIZE, true);
        }
    }

    @Override
    public void onListLoaded(List list, boolean isRefresh) {
        showRecords(list, isRefresh);
    }

    @Override
    public void onMoreListLoaded(List list, boolean isRefresh) {
        // The flag is passed on unchanged, so a further-page result that carries true replaces the
        // rows instead of appending.
        showRecords(list, isRefresh);
    }

    @Override
    public void onLoadFailed() {
        // Shows only the error view, even when rows from earlier loads are still in records.
        showStatus(View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * The raw List from MineView is taken as WithdrawRecord without a check. Example: a refresh
     * that brings 0 rows shows the empty view. A further page of 5 rows added to 20 gives 25 rows
     * and shows the list.
     */
    private void showRecords(List<WithdrawRecord> list, boolean isRefresh) {
        if (isRefresh) {
            records.clear();
        }
        // A null list counts as no new rows, so a null refresh empties the page.
        if (list != null) {
            records.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (records.isEmpty()) {
            showStatus(View.GONE, View.VISIBLE, View.GONE);
        } else {
            showStatus(View.VISIBLE, View.GONE, View.GONE);
        }
    }

    private void showStatus(int listVisibility, int emptyVisibility, int errorVisibility) {
        listView.setVisibility(listVisibility);
        emptyView.setVisibility(emptyVisibility);
        errorView.setVisibility(errorVisibility);
    }
}
