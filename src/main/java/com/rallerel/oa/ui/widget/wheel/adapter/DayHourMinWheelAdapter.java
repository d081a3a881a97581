/*
 * Supplies the labels for a day wheel, each reading weekday, month abbreviation and day number
 * such as "Mon Jan 5", or "Today" when the item is the current date. In one-month mode an index
 * becomes day minValue+index of the month held in calendar, using a copy so the held month stays
 * put. Otherwise the index goes to CalendarTimeUtil with the current year, and the returned
 * calendar replaces the field. getPrefix reads whatever date is in the field, so it must run while
 * the field holds the item's date, and indexOf parses the day number back out of a label.
 */
package com.rallerel.oa.ui.widget.wheel.adapter;

import com.rallerel.oa.ui.widget.wheel.CalendarTimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DayHourMinWheelAdapter implements WheelAdapter {
    private static final int DEFAULT_MIN_VALUE = 0;
    public static final int DEFAULT_MAX_VALUE = 9;
    public static final String CURRENT_DAY_LABEL = "Today";

    /**
     * When false, getItem maps the index through CalendarTimeUtil rather than minValue, and
     * indexOf searches every label.
     */
    private boolean showOnlyOneMonth = true;

    private int minValue;
    private int maxValue;

    /**
     * calendar is changed by getItem calls, and the week and month labels are read from it.
     * current is fixed when the adapter is built and is only used for the "Today"
     * check.
     */
    private Calendar calendar = Calendar.getInstance();
    private Calendar current = Calendar.getInstance();

    // map containing month names and their values
    private Map<Integer, String> monthLabelMap = null;
    /**
     * Reverse of monthLabelMap; only the five-argument constructor fills it, so it stays null
     * after the other constructors.
     */
    private Map<String, Integer> monthLetterLabelMap = null;
    private Map<Integer, String> weekLabelMap = null;

    /**
     * year is applied only when positive and month only when non-negative (0-based, as in
     * Calendar.MONTH), so -1 keeps the current year or month.
     */
    public DayHourMinWheelAdapter(int minValue, int maxValue, int year, int month) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        initMonthLabels();
        initWeekLabels();
    }

    public DayHourMinWheelAdapter(int minValue, int maxValue, int year, int month, boolean showOnlyOneMonth) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.showOnlyOneMonth = showOnlyOneMonth;
        if (year > 0) {
            calendar.set(Calendar.YEAR, year);
        }
        if (month >= 0) {
            calendar.set(Calendar.MONTH, month);
        }
        initMonthLabels();
        initWeekLabels();
        initMonthLetterLabelMap();
    }

    public DayHourMinWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE, -1, -1);
    }

    /**
     * Out-of-range indexes yield the string "0" rather than null in both modes.
     */
    @Override
    public Object getItem(int index) {
        if (showOnlyOneMonth) {
            if (index >= 0 && index < getItemsCount()) {
                int value = minValue + index;
                // The field is swapped for a clone so getPrefix sees the item's day, and base is
                // put back on each path. Example: minValue 1 and index 4 give day 5.
                Calendar base = calendar;
                calendar = (Calendar) base.clone();
                calendar.set(Calendar.DAY_OF_MONTH, value);
                if (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH)
                        && calendar.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)) {
                    calendar = base;
                    return CURRENT_DAY_LABEL;
                } else {
                    // The label must be built before calendar is restored, because the prefix is
                    // read from the field.
                    String label = getPrefix() + " " + value;
                    calendar = base;
                    return label;
                }
            } else {
                return "0";
            }
        } else {
            if (index >= 0 && index < getItemsCount()) {
                // The returned calendar stays in the field after the call, so the field keeps the
                // date of the last item fetched.
                calendar = CalendarTimeUtil.getYearMonthDayByCalendar(index, current.get(Calendar.YEAR));
                if (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH)
                        && calendar.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)) {
                    return CURRENT_DAY_LABEL;
                } else {
                    return getPrefix() + " " + calendar.get(Calendar.DAY_OF_MONTH);
                }
            } else {
                return "0";
            }
        }
    }

    private String getPrefix() {
        return getWeekLabel() + " " + getMonthLabel();
    }

    private void initMonthLabels() {
        monthLabelMap = new HashMap<Integer, String>();
        monthLabelMap.put(Calendar.JANUARY, "Jan");
        monthLabelMap.put(Calendar.FEBRUARY, "Feb");
        monthLabelMap.put(Calendar.MARCH, "Mar");
        monthLabelMap.put(Calendar.APRIL, "Apr");
        monthLabelMap.put(Calendar.MAY, "May");
        monthLabelMap.put(Calendar.JUNE, "June");
        monthLabelMap.put(Calendar.JULY, "July");
        monthLabelMap.put(Calendar.AUGUST, "Aug");
        monthLabelMap.put(Calendar.SEPTEMBER, "Sept");
        monthLabelMap.put(Calendar.OCTOBER, "Oct");
        monthLabelMap.put(Calendar.NOVEMBER, "Nov");
        monthLabelMap.put(Calendar.DECEMBER, "Dec");
    }

    private void initMonthLetterLabelMap() {
        monthLetterLabelMap = new HashMap<String, Integer>();
        monthLetterLabelMap.put("Jan", Calendar.JANUARY);
        monthLetterLabelMap.put("Feb", Calendar.FEBRUARY);
        monthLetterLabelMap.put("Mar", Calendar.MARCH);
        monthLetterLabelMap.put("Apr", Calendar.APRIL);
        monthLetterLabelMap.put("May", Calendar.MAY);
        monthLetterLabelMap.put("June", Calendar.JUNE);
        monthLetterLabelMap.put("July", Calendar.JULY);
        monthLetterLabelMap.put("Aug", Calendar.AUGUST);
        monthLetterLabelMap.put("Sept", Calendar.SEPTEMBER);
        monthLetterLabelMap.put("Oct", Calendar.OCTOBER);
        monthLetterLabelMap.put("Nov", Calendar.NOVEMBER);
        monthLetterLabelMap.put("Dec", Calendar.DECEMBER);
    }

    private void initWeekLabels() {
        weekLabelMap = new HashMap<Integer, String>();
        weekLabelMap.put(Calendar.SUNDAY, "Sun");
        weekLabelMap.put(Calendar.MONDAY, "Mon");
        weekLabelMap.put(Calendar.TUESDAY, "Tues");
        weekLabelMap.put(Calendar.WEDNESDAY, "Wed");
        weekLabelMap.put(Calendar.THURSDAY, "Thur");
        weekLabelMap.put(Calendar.FRIDAY, "Fri");
        weekLabelMap.put(Calendar.SATURDAY, "Sat");
    }

    private String getMonthLabel() {
        int month = calendar.get(Calendar.MONTH);
        return monthLabelMap.get(month);
    }

    private String getWeekLabel() {
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return weekLabelMap.get(week);
    }

    /**
     * Inclusive range: minValue 1 and maxValue 31 give 31 items.
     */
    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /**
     * Expects a label produced by getItem; o must not be null, since toString is called on it.
     */
    @Override
    public int indexOf(Object o) {
        String value = o.toString();
        if (!showOnlyOneMonth) {
            // Items span two years, where a day of month repeats, so the label is looked up.
            for (int i = 0; i < getItemsCount(); i++) {
                if (getItem(i).equals(value)) {
                    return i;
                }
            }
        }
        // Reached in one-month mode, or when the search finds nothing. "Mon Jan 5" splits into
        // [Mon, Jan, 5], so with minValue 1 the index is 4; "Today" uses today's day of month
        // instead.
        return value.equals(CURRENT_DAY_LABEL) ?
                current.get(Calendar.DAY_OF_MONTH) - minValue :
                Integer.valueOf(value.split(" ")[2]) - minValue;
    }
}
