/*
 * Builds the calendar tab from fragment_calendar: a CustomYearView added into fl_year, and a list
 * in rv_almanac whose rows come from todayFacts. Those facts are computed from the device clock
 * when the view is created and stay fixed until the view is created again.
 */
package calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.UserInfoBean;
import app.ui.list.CalendarAdapter;

import com.ixsadex.tema.view.calendar.CustomYearView;
import com.jhd.fmss.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The calendar tab: the current year drawn by CustomYearView and, below it, plain facts of today.
 */
public class CalendarFragment extends Fragment {
    public static final String TAG = CalendarFragment.class.getSimpleName();

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static CalendarFragment newInstance(String referrer, UserInfoBean userInfoBean) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        args.putString("ref", referrer);
        args.putSerializable("USERINFO_BEAN", userInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        FrameLayout yearLayout = view.findViewById(R.id.fl_year);
        yearLayout.addView(new CustomYearView(getContext()));
        RecyclerView almanacList = view.findViewById(R.id.rv_almanac);
        almanacList.setLayoutManager(new LinearLayoutManager(getContext()));
        almanacList.setAdapter(new CalendarAdapter(getContext(), todayFacts(), R.color.color_333333));
        return view;
    }

    private static List<String> todayFacts() {
        GregorianCalendar today = new GregorianCalendar();
        int year = today.get(Calendar.YEAR);
        List<String> facts = new ArrayList<>();
        // Calendar.MONTH counts from 0, hence the +1 for display.
        facts.add("今天是" + year + "年" + (today.get(Calendar.MONTH) + 1) + "月"
                + today.get(Calendar.DAY_OF_MONTH) + "日");
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives a WEEKDAYS
        // index from 0; a Monday gives 2 - 1 = 1.
        facts.add(WEEKDAYS[today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
        // Uses GregorianCalendar's rule: years divisible by 4 are leap years, except centuries not
        // divisible by 400.
        facts.add(year + "年" + (today.isLeapYear(year) ? "是闰年" : "不是闰年"));
        return facts;
    }
}
