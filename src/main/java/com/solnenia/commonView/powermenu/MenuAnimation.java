package com.solnenia.commonView.powermenu;

/**
 * Popup animation kinds. PowerMenu accepts one but shows the popup without animation.
 */
public enum MenuAnimation {
    DROP_DOWN
}
