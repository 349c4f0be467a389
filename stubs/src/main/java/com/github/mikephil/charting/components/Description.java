// Stand-in for MPAndroidChart's Description: only the members this app calls (the stand-in chart draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
