/*
 * An AlertDialog with two DatePickers for a start date and an end date. Both pickers start on the
 * same year, month and day passed in. Only the positive button is wired to this class's onClick,
 * which collects both pickers' values and passes them to the caller's listener. No ordering
 * between start and end is enforced, so the caller must check it.
 */
package com.welnelio.test.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.welnelio.test.R;

/**
 * 起止日期选择框：两个日期都预置为传入的年月日(月份从0开始)，点确定把两个日期回调给 OnDateSetListener
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * Fields are final and set once in the constructor; onClick reads them afterwards.
     */
    private final DatePicker mDatePicker_start;
    private final DatePicker mDatePicker_end;
    private final OnDateSetListener mCallBack;

    public interface OnDateSetListener {
        void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                       DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    /**
     * isDayVisible is accepted but not read here, so the day column stays however the layout
     * defines it.
     */
    public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                                  int dayOfMonth, boolean isDayVisible) {
        super(context, theme);
        mCallBack = callBack;

        // Routes the positive button to this dialog's own onClick; AlertDialog still dismisses
        // itself after a button is clicked.
        setButton(BUTTON_POSITIVE, "确定", this);
        // A null listener makes the negative button close the dialog without any callback.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_double_date_picker, null);
        setView(view);
        mDatePicker_start = view.findViewById(R.id.datePickerStart);
        mDatePicker_end = view.findViewById(R.id.datePickerEnd);
        // No change listener is passed, so the pickers report values only when the positive button
        // reads them.
        mDatePicker_start.init(year, monthOfYear, dayOfMonth, null);
        mDatePicker_end.init(year, monthOfYear, dayOfMonth, null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 只有"确定"用这个监听；先清焦点，让手动输入的数字生效
        mDatePicker_start.clearFocus();
        // Both pickers lose focus before their values are read; if only one did, a number still
        // being typed into the other could be missed.
        mDatePicker_end.clearFocus();
        // Months are handed on zero-based, just as the pickers report them, so the caller must add
        // 1 before showing them.
        mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(), mDatePicker_start.getMonth(),
                mDatePicker_start.getDayOfMonth(), mDatePicker_end, mDatePicker_end.getYear(),
                mDatePicker_end.getMonth(), mDatePicker_end.getDayOfMonth());
    }
}
