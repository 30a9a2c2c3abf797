// Stand-in for the Crystal Range Seekbar library (com.crystal:crystalrangeseekbar), which no
// registry here serves: the listener of CrystalRangeSeekbar, told the selected range.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
