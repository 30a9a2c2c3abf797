package com.google.android.material.datepicker;

/**
 * A calendar's selector (R8 name): n0 is 1 while days show and 2 while years show; L switches it.
 */
public class l_2 {
    public int n0 = 1;

    public void L(int selector) {
        this.n0 = selector;
    }
}
