// Stand-in for a Material date picker piece; what its click does is the picker's own.
package com.google.android.material.datepicker;

public abstract class o_2 {

    public abstract void I();
}
