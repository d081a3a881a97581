/*
 * Builds a horizontal date and time picker from six WheelView columns (year, month, day, hour,
 * minute, AM/PM), with the shown columns, ranges and text size chosen by a Type and a few flags.
 * One Calendar holds the selection: init reads it, clears the layout and calls setPicker, which
 * writes the values back through set, creates all six wheels anew and attaches listeners. Any
 * wheel selection runs change, which copies the wheel positions into the calendar through set and
 * then reports getTime to the OnTimeChangeListener. Year and month selections first rebuild the
 * day wheel for the new month length. setType, setTime and ampmEnabled rebuild every wheel, so
 * settings made on the wheels themselves, such as setCyclic, must be applied after them.
 */
package com.rallerel.oa.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rallerel.oa.ui.widget.wheel.adapter.DayHourMinWheelAdapter;
import com.rallerel.oa.ui.widget.wheel.adapter.NumericWheelAdapter;
import com.rallerel.oa.ui.widget.wheel.adapter.WheelAdapter;
import com.rallerel.oa.ui.widget.wheel.lib.WheelView;
import com.rallerel.oa.ui.widget.wheel.listener.OnItemSelectedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: 时间选择器控件
 */
public class WheelTime extends LinearLayout {
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    private WheelView wv_ampm;

    /**
     * Holds the selected moment and starts at the current time; init, set, change and getTime all
     * share it, and change may replace the whole object in two-year mode.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * These are static, so every picker instance shares them. A year wheel index is the year minus
     * START_YEAR.
     */
    private static int START_YEAR = 1980, END_YEAR = 2100;
    /**
     * Stored so that each rebuild reapplies it to the new day wheel.
     */
    private boolean scrollDay = true; // 天的滚动
    private boolean visibleDay = true; // 天的显示
    private boolean enabledAmPm = false; // 上午下午的显示
    /**
     * Setting this to false matters only with Type.DAY_HOUR_MIN, where it switches the day wheel
     * to a two-year list.
     */
    private boolean showOnlyOneMonth = true; // 只显示一个月 - true 单月 - false多月
    // 监听选择的时间
    private OnTimeChangeListener onTimeChangeListener;

    /**
     * Stays null until setType is called; init then falls back to DAY_HOUR_MIN.
     */
    private Type type;

    /**
     * Updates the live day wheel at once and keeps the flag for later rebuilds.
     */
    public void setScrollDay(boolean scrollDay) {
        this.scrollDay = scrollDay;
        if (wv_day != null) {
            wv_day.setTouchFlag(scrollDay);
        }
    }

    /**
     * Changes the current day wheel at once. setPicker reads the stored flag, so the choice
     * survives a rebuild.
     */
    public void setVisibleOfDay(boolean visibleOfDay) {
        this.visibleDay = visibleOfDay;
        if (visibleOfDay) {
            wv_day.setVisibility(View.VISIBLE);
        } else {
            wv_day.setVisibility(View.GONE);
        }
    }

    /**
     * A rebuild is needed because both the hour range (0-11 or 0-23) and the hour read from the
     * calendar depend on this flag.
     */
    public void ampmEnabled(boolean enabled) {
        this.enabledAmPm = enabled;
        init();
    }

    /**
     * Nothing is rebuilt here; the flag takes effect at the next setType, setTime or ampmEnabled.
     */
    public void setShowOnlyOneMonth(boolean isShowOnlyOneMonth) {
        this.showOnlyOneMonth = isShowOnlyOneMonth;
    }

    /**
     * Receives the calendar's time after a wheel selection has been written into it.
     */
    public interface OnTimeChangeListener {
        void onTimeChange(Date date);
    }

    public OnTimeChangeListener getOnTimeChangeListener() {
        return onTimeChangeListener;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    /**
     * Existing wheels keep their old range, but change reads the new value at once. For example, a
     * wheel built from 1980 with START_YEAR later set to 2000 turns item 44 into 2044.
     */
    public static void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static void setEND_YEAR(int eND_YEAR) {
        END_YEAR = eND_YEAR;
    }

    public WheelTime(Context context) {
        this(context, null);
    }

    public WheelTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Java runs every field initializer before this body, so calendar and the shared item
        // listener already exist when setPicker uses them. The dayAdapter initializer to null also
        // runs first and does not undo what init sets.
        init();

    }

    public void setType(Type type) {
        this.type = type;
        init();
    }

    private void init() {
        if (type == null) {
            type = Type.DAY_HOUR_MIN;
        }
        this.setOrientation(HORIZONTAL);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Without AM/PM the hour is 0-23; with it, Calendar.HOUR gives 0-11 and AM_PM picks the
        // half of the day.
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        if (enabledAmPm) {
            hours = calendar.get(Calendar.HOUR);
        }
        int minute = calendar.get(Calendar.MINUTE);
        int ampm = calendar.get(Calendar.AM_PM);
        // setPicker adds six fresh wheels on each call and does not clear children itself, so
        // clearing here keeps a single set on screen.
        this.removeAllViews();
        setPicker(year, month, day, hours, minute, ampm);
    }

    /**
     * Hours, minute and AM/PM default to 0. month is zero-based and day starts at 1.
     */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0, 0);
    }

    /**
     * 实际日期数据设置
     *
     * @param year
     * @param month
     * @param day
     * @param hours
     * @param minute
     * @param ampm
     */
    private void set(int year, int month, int day, int hours, int minute, int ampm) {
        if (calendar != null) {
            // Each case writes only the fields its Type shows. The others stay as the calendar
            // already had them, and seconds and milliseconds are never touched.
            switch (type) {
                // A date-only picker pins the time to midnight.
                case YEAR_MONTH_DAY:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    break;
                // Year and month are left unchanged, so in single-month mode the day is set within
                // the month the calendar already holds.
                case DAY_HOUR_MIN:
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MINUTE, minute);
                    if (enabledAmPm) {
                        // Calendar.HOUR with AM_PM: hours 3 and ampm 1 give 15:00.
                        calendar.set(Calendar.HOUR, hours);
                        calendar.set(Calendar.AM_PM, ampm);
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                    }
                    break;
                case ALL:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MINUTE, minute);
                    if (enabledAmPm) {
                        calendar.set(Calendar.HOUR, hours);
                        calendar.set(Calendar.AM_PM, ampm);
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                    }
                    break;
                // A year-only picker normalises to January 1 at 00:00.
                case YEAR:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    break;
                // All four Type constants have their own case above, so none of them reaches this
                // branch.
                default:
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.MINUTE, minute);
                    if (enabledAmPm) {
                        calendar.set(Calendar.HOUR, hours);
                        calendar.set(Calendar.AM_PM, ampm);
                    } else {
                        calendar.set(Calendar.HOUR_OF_DAY, hours);
                    }
            }

        }
    }


    /**
     * 设置时间
     *
     * @param date
     */
    public void setTime(Date date) {
        // A null date keeps the current calendar but still rebuilds the wheels.
        if (date != null) {
            calendar.setTime(date);
        }
        init();
    }


    /**
     * 设置时间和控制器
     *
     * @param year
     * @param month
     * @param day
     * @param hours
     * @param minute
     * @param ampm
     */
    public void setPicker(int year, int month, int day, int hours, int minute, int ampm) {
        set(year, month, day, hours, minute, ampm);
        // 判断大小月及是否闰年,用来确定"日"的数据
        final String[] words = {
                "1", "3", "5", "7", "8", "10", "12",};
        // 大月
        final String[] words2 = {"4", "6", "9", "11", // 小月
        };
        final List<String> list_big = Arrays.asList(words);// 将数组转换成集合,如果在选择的月是在此之内的,则为31天
        final List<String> list_little = Arrays.asList(words2);// 将数组转换成集合
        // 年
        wv_year = new WheelView(getContext());
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        // Year items count up from START_YEAR: 2024 with START_YEAR 1980 selects item 44.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
        // 月
        wv_month = new WheelView(getContext());
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        // The zero-based month doubles as the index into the 1-12 items, so month 0 shows "1".
        wv_month.setCurrentItem(month);
        // 日
        wv_day = new WheelView(getContext());
        // setTouchFlag(true) here is later overridden by setTouchFlag(scrollDay), which sets the
        // final flag.
        if (type == Type.DAY_HOUR_MIN) {
            wv_day.setGravity(Gravity.RIGHT); // 小小优化
            wv_day.setPaddingRight(30);
            wv_day.setTouchFlag(true);
        }

        // Two-year list: days of the calendar's year plus days of the next. For example, 366 + 365
        // gives 731 entries when CalendarTimeUtil.isLeapYear reports true for the first year only.
        if (type == Type.DAY_HOUR_MIN && !showOnlyOneMonth) {// 显示两年的时间
            int calendarYear = calendar.get(Calendar.YEAR);
            int dangYearCount = CalendarTimeUtil.isLeapYear(calendarYear) ? 366 : 365;//当前年份总天数
            int nextYearCount = CalendarTimeUtil.isLeapYear(calendarYear + 1) ? 366 : 365;//下一年份总天数
            wv_day.setAdapter(new DayHourMinWheelAdapter(1, dangYearCount + nextYearCount, calendarYear, calendar.get(Calendar.MONTH), showOnlyOneMonth));
        } else {
            // month + 1 converts the zero-based month into the strings in list_big. For example,
            // month 6 gives "7", a 31-day month.
            if (list_big.contains(String.valueOf((month + 1)))) {
                if (type == Type.DAY_HOUR_MIN) {
                    wv_day.setAdapter(new DayHourMinWheelAdapter(1, 31, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                } else {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                }
            } else if (list_little.contains(String.valueOf(month + 1))) {
                if (type == Type.DAY_HOUR_MIN) {
                    // 30-day months and February keep their adapter in dayAdapter before attaching
                    // it. 31-day months attach theirs directly and leave dayAdapter unchanged.
                    dayAdapter = new DayHourMinWheelAdapter(1, 30, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                } else {
                    dayAdapter = new NumericWheelAdapter(1, 30);
                }
                wv_day.setAdapter(dayAdapter);
            } else { // 二月
                // Gregorian leap rule on the year argument: 2024 and 2000 give 29 days and 1900
                // gives 28.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    if (type == Type.DAY_HOUR_MIN) {
                        dayAdapter = new DayHourMinWheelAdapter(1, 29, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    } else {
                        dayAdapter = new NumericWheelAdapter(1, 29);
                    }
                } else {
                    if (type == Type.DAY_HOUR_MIN) {
                        dayAdapter = new DayHourMinWheelAdapter(1, 28, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                    } else {
                        dayAdapter = new NumericWheelAdapter(1, 28);
                    }
                }
                wv_day.setAdapter(dayAdapter);
            }
        }


        // Month-based lists are indexed by day of month, so the 15th selects item 14. In the
        // two-year list, February 1 has DAY_OF_YEAR 32 and selects item 31.
        if (showOnlyOneMonth || type != Type.DAY_HOUR_MIN) {
            wv_day.setCurrentItem(day - 1);
        } else {
            // The index is the set date's zero-based day of the year, taken from the picker's own
            // calendar.
            wv_day.setCurrentItem(calendar.get(Calendar.DAY_OF_YEAR) - 1);
        }
        // The day, hour, minute and AM/PM wheels share one listener. Year and month get their own,
        // because they must also resize the day wheel.
        wv_day.setOnItemSelectedListener(onItemSelectedListener);
        wv_day.setTouchFlag(scrollDay);
        // The wheel is new, so visibleDay has to be applied again; the type switch below can still
        // hide it.
        if (!visibleDay) {
            wv_day.setVisibility(View.GONE);
        }

        // 时
        wv_hours = new WheelView(getContext());
        // The index equals the hour, because both ranges start at 0, matching the hour init read.
        if (enabledAmPm) {
            wv_hours.setAdapter(new NumericWheelAdapter(0, 11));
        } else {
            wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        }
        wv_hours.setCurrentItem(hours);
        wv_hours.setOnItemSelectedListener(onItemSelectedListener);
        // 分
        wv_mins = new WheelView(getContext());
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setCurrentItem(minute);
        wv_mins.setOnItemSelectedListener(onItemSelectedListener);

        // 上午下午
        wv_ampm = new WheelView(getContext());
        // setCyclic leaves this wheel alone, so it always stays non-cyclic.
        wv_ampm.setCyclic(false);
        wv_ampm.setAdapter(new WheelAdapter() {

            // Indices 0 and 1 match Calendar.AM and Calendar.PM, so the AM_PM value serves
            // directly as the item index.
            private String[] arr = {"AM", "PM"};

            @Override
            public Object getItem(int index) {
                return arr[index];
            }

            @Override
            public int getItemsCount() {
                return arr.length;
            }

            @Override
            public int indexOf(Object o) {
                // A null argument throws at toString, is caught and logged, and returns -1, the
                // same as an unmatched value.
                try {
                    for (int i = 0; i < arr.length; i++) {
                        if (o.toString().equals(arr[i])) {
                            return i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });
        wv_ampm.setCurrentItem(ampm);
        wv_ampm.setOnItemSelectedListener(onItemSelectedListener);

        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            // i is the newly selected year index; the month comes from the month wheel's current
            // position.
            public void onItemSelected(int i) {
                int month_num = wv_month.getCurrentItem() + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                int currentYear = i + START_YEAR;
                if (list_big.contains(String.valueOf(month_num))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        // In DAY_HOUR_MIN the adapter is built from the calendar's stored year and
                        // month, not from the wheel values.
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 31,
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    }
                    // Clamping keeps the day inside the new month; in the 30-day and February
                    // branches, index 30 (the 31st) becomes 29, 28 or 27.
                    if (wv_day.getCurrentItem() > 30) {
                        wv_day.setCurrentItem(30);
                    }
                } else if (list_little.contains(String.valueOf(month_num))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 30,
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    }
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    // Uses the year just chosen: moving to 2023 while February is shown limits the
                    // wheel to 28 days.
                    if ((currentYear % 4 == 0 && currentYear % 100 != 0)
                            || currentYear % 400 == 0) {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 29,
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        }
                        if (wv_day.getCurrentItem() > 28) {
                            wv_day.setCurrentItem(28);
                        }
                    } else {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 28,
                                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                        if (wv_day.getCurrentItem() > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
                // change must run before the notification so that getTime returns the updated
                // calendar.
                change();
                if (getOnTimeChangeListener() != null) {
                    getOnTimeChangeListener().onTimeChange(getTime());
                }
            }
        };

        // 添加"月列表"监听
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            public void onItemSelected(int i) {
                // i is zero-based, so i = 1 selects February.
                int month_num = i + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 31,
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                    }
                    if (wv_day.getCurrentItem() > 30) {
                        wv_day.setCurrentItem(30);
                    }
                } else if (list_little.contains(String.valueOf(month_num))) {
                    if (type == Type.DAY_HOUR_MIN) {
                        wv_day.setAdapter(new DayHourMinWheelAdapter(1, 30,
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    }
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    // This listener receives no year, so the leap test reads it from the year
                    // wheel.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year.getCurrentItem() + START_YEAR) % 100 != 0) || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 29, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        }

                        if (wv_day.getCurrentItem() > 28)
                            wv_day.setCurrentItem(28);
                    } else {
                        if (type == Type.DAY_HOUR_MIN) {
                            wv_day.setAdapter(new DayHourMinWheelAdapter(1, 28, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)));
                        } else {
                            wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        }
                        if (wv_day.getCurrentItem() > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }

                }
                change();
                if (getOnTimeChangeListener() != null) {
                    getOnTimeChangeListener().onTimeChange(getTime());
                }
            }
        };
        // Both closures capture list_big and list_little, which is why those locals are final.
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);

        // 根据类型指定选择器字体的大小
        float textSize = 6f;
        // Base size 6 applies unless a case below replaces or scales it.
        switch (type) {
            case ALL:
                textSize = 18f;
                if (enabledAmPm) {
                    wv_ampm.setVisibility(View.VISIBLE);
                } else {
                    wv_ampm.setVisibility(View.GONE);
                }
                break;
            case DAY_HOUR_MIN:
                textSize = 19.2f;
                wv_year.setVisibility(GONE);
                wv_month.setVisibility(GONE);
                if (enabledAmPm) {
                    wv_ampm.setVisibility(View.VISIBLE);
                } else {
                    wv_ampm.setVisibility(View.GONE);
                }
                break;
            case YEAR_MONTH_DAY:
                // 6 × 3.3 gives 19.8.
                textSize = textSize * 3.3f;
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                wv_ampm.setVisibility(View.GONE);
                break;
            case YEAR:
                // Scaled twice, 6 × 1.1 × 3.3 is about 21.78; the hides after the second scaling
                // repeat the ones before it.
                textSize = textSize * 1.1f;
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                wv_ampm.setVisibility(View.GONE);
                textSize = textSize * 3.3f;
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                wv_ampm.setVisibility(View.GONE);
                break;
        }
        // Sizes go to every wheel, including hidden ones, so they stay consistent if later shown.
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
        wv_ampm.setTextSize(textSize);

        // One params object with weight 1.5 is shared by the wheels; only the DAY_HOUR_MIN day
        // wheel gets its own weight of 1.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.5f);


        // The order of adding fixes the left-to-right order; hidden wheels remain children marked
        // GONE.
        this.addView(wv_year, params);
        this.addView(wv_month, params);
        if (type == Type.DAY_HOUR_MIN) {
            this.addView(wv_day, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        } else {
            this.addView(wv_day, params);
        }
        this.addView(wv_hours, params);
        this.addView(wv_mins, params);
        this.addView(wv_ampm, params);

        // DAY_HOUR_MIN alignment is applied after the wheels have been added.
        if (type == Type.DAY_HOUR_MIN) {
            wv_hours.setGravity(Gravity.CENTER);
            wv_mins.setGravity(Gravity.LEFT);
            wv_day.setRight(20);
        }

    }

    /**
     * The setting is not stored, so wheels created by a later rebuild do not receive it.
     */
    public void setCyclic(boolean isCyclic) {
        wv_year.setCyclic(isCyclic);
        wv_month.setCyclic(isCyclic);
        wv_day.setCyclic(isCyclic);
        wv_hours.setCyclic(isCyclic);
        wv_mins.setCyclic(isCyclic);

    }

    /**
     * Reflects the most recent set, including seconds and milliseconds the calendar already
     * carried.
     */
    public Date getTime() {
        return calendar.getTime();
    }

    public void change() {
        // Converts the indices back into values: year item 44 with START_YEAR 1980 and day item 14
        // give 2024 and the 15th.
        if (showOnlyOneMonth || type != Type.DAY_HOUR_MIN) {
            set(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem(),
                    wv_day.getCurrentItem() + 1, wv_hours.getCurrentItem(),
                    wv_mins.getCurrentItem(), wv_ampm.getCurrentItem());
        } else {
            // In two-year mode the calendar is replaced by the one CalendarTimeUtil builds from
            // the day wheel's selected index and the clock's current year. set then writes only
            // day, hour and minute, so year and month come from that new calendar.
            calendar = CalendarTimeUtil.getYearMonthDayByCalendar(wv_day.getSelectedItemindex(), Calendar.getInstance().get(Calendar.YEAR));
            set(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem(),
                    calendar.get(Calendar.DAY_OF_MONTH), wv_hours.getCurrentItem(),
                    wv_mins.getCurrentItem(), wv_ampm.getCurrentItem());

        }

    }

    /**
     * 监听器
     */
    private OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(int i) {
            // The calendar is updated before listeners read getTime.
            change();
            if (getOnTimeChangeListener() != null) {
                getOnTimeChangeListener().onTimeChange(getTime());
            }
        }
    };

    /**
     * ALL shows every wheel, with AM/PM only when enabled. YEAR_MONTH_DAY shows the date with time
     * at midnight. DAY_HOUR_MIN shows day, hour and minute. YEAR shows only the year, stored as
     * January 1.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, DAY_HOUR_MIN, YEAR;
    }

    /**
     * 适配器,组装日期
     */
    private WheelAdapter dayAdapter = null;


}
