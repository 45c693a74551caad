/*
 * Screen that fills a WheelPicker with one entry per day of 2019, each formatted as month, day and
 * weekday name, plus a list of two period strings. buildDates walks every month and asks
 * daysInMonth, which uses isLeapYear for February, how many days to emit.
 */
package com.hikvision.minerva.wheel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.hikvision.minerva.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.StringData;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker.WheelPicker;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelActivity extends AppCompatActivity {

    private TextView helloView;
    private WheelPicker picker;

    private String periodText;
    private String yearText;
    private String monthText;
    private String dayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);

        periodText = "";
        yearText = "";
        monthText = "";
        dayText = "";

        helloView = (TextView) findViewById(R.id.hello_world);

        setupPicker();
    }

    private List<StringData> buildDates(int year) {
        Format dayFormat = new SimpleDateFormat("MM月dd日");
        Format weekFormat = new SimpleDateFormat("E");

        // Ends with 365 entries for a common year and 366 for a leap year, in calendar order.
        List dates = new ArrayList();
        Calendar c = Calendar.getInstance();
        for (int i = 1; i <= 12; i++) {
            int days = daysInMonth(year, i);
            for (int j = 1; j <= days; j++) {
                // Calendar months are zero-based, hence i - 1 for the 1-based loop index.
                c.set(year, i - 1, j);
                dates.add(new StringData(dayFormat.format(c.getTime()) + " " + weekFormat.format(c.getTime())));
            }
        }
        return dates;
    }

    private int daysInMonth(int year, int i) {
        switch (i) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear(year) ? 29 : 28;
        }
        // Reached only for month numbers outside 1 to 12, which fall back to 30 days.
        return 30;
    }

    public boolean isLeapYear(int nYear) {
        // Gregorian rule: 2020 and 2000 are leap years, while 1900 and 2019 are not.
        return (nYear % 4 == 0 && (nYear % 100 != 0 || nYear % 400 == 0));
    }

    private void setupPicker() {
        picker = (WheelPicker) findViewById(R.id.wheel_picker);

        List periods = new ArrayList();
        periods.add(new StringData("上午2222"));
        periods.add(new StringData("下午"));

        // 2019 is not a leap year, so the first column gets 365 dates, 28 of them in February.
        picker.setDataSource(buildDates(2019), periods);
        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
        });

    }

}
