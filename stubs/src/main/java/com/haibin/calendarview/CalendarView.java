// Stand-in for CalendarView 3.6 (com.haibin.calendarview): draws one month as a 7-column grid
// (Sunday first) with today, the selected day and the marked (scheme) days; moves between months
// by the scroll calls or a horizontal swipe; a tapped day is offered to the intercept listener and
// selected unless intercepted.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        /** true keeps the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final int ACCENT = 0xFFE53935;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private final Calendar today;
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean weekMode;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (44 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return day(selected.getYear(), selected.getMonth(), selected.getDay());
    }

    /** Only a tap or scrollToCalendar changes the selected day, which is this mode. */
    public void setSelectSingleMode() {
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        invalidate();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void scrollToCalendar(int year, int month, int day) {
        selected = day(year, month, day);
        showMonth(year, month);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth % 12 + 1);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        requestLayout();
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Blank cells before day 1 (0 when the month starts on a Sunday). */
    private int leadingBlanks() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The first row drawn: in week mode, the row of the selected day when it is in this month. */
    private int firstRow() {
        boolean selectedShown = selected.getYear() == shownYear && selected.getMonth() == shownMonth;
        return weekMode && selectedShown ? (leadingBlanks() + selected.getDay() - 1) / 7 : 0;
    }

    /**
     * Here the month takes four to six week rows, with blank cells around it, unlike the library's
     * default month view, which fills six rows and shows days of the neighbouring months in them.
     */
    private int rowCount() {
        return weekMode ? 1 : (leadingBlanks() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowCount() * rowHeight, heightMeasureSpec));
    }

    /**
     * No weekday header is drawn here, unlike the library, which shows a week bar above the month
     * by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        int blanks = leadingBlanks();
        int first = firstRow();
        for (int d = 1; d <= daysInMonth(); d++) {
            int row = (blanks + d - 1) / 7 - first;
            if (row < 0 || row >= rowCount()) {
                continue;
            }
            float cx = ((blanks + d - 1) % 7 + 0.5f) * cellWidth;
            float cy = (row + 0.5f) * rowHeight;
            Calendar cell = day(shownYear, shownMonth, d);
            Calendar scheme = schemes.get(cell.toString());
            boolean isSelected = cell.toString().equals(selected.toString());
            if (isSelected || scheme != null) {
                paint.setColor(isSelected ? ACCENT : scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : cell.toString().equals(today.toString()) ? ACCENT : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - downX;
        // Here the month changes only when the finger lifts after a swipe wider than a quarter of
        // the view, with no paging animation, unlike the library's pager, which follows the
        // finger.
        if (Math.abs(dx) > getWidth() / 4f) {
            if (dx < 0) {
                scrollToNext();
            } else {
                scrollToPre();
            }
            return true;
        }
        int col = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / rowHeight) + firstRow();
        int d = row * 7 + Math.min(col, 6) - leadingBlanks() + 1;
        if (d < 1 || d > daysInMonth()) {
            return true;
        }
        Calendar tapped = day(shownYear, shownMonth, d);
        if (interceptListener != null && interceptListener.onCalendarIntercept(tapped)) {
            interceptListener.onCalendarInterceptClick(tapped, true);
        } else {
            selected = tapped;
            invalidate();
        }
        return true;
    }
}
