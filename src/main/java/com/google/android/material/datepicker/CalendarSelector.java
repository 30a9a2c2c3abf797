package com.google.android.material.datepicker;

/**
 * A calendar's selector: 1 while days show and 2 while years show; setSelector switches it.
 */
public class CalendarSelector {
    public int selector = 1;

    /**
     * Any int is stored, not only 1 or 2.
     */
    public void setSelector(int selector) {
        this.selector = selector;
    }
}
