/*
 * Integer constants for filtering classes by status and for choosing the normal or custom class
 * mode.
 */
package com.solnenia.edumanager.enumType;

public interface ClassEnum {
    int STATUS_ALL = 0;
    int STATUS_DOING = 1;
    int STATUS_END = 2;

    int CLASS_MODE_NORMAL = 1;   //常规模式
    int CLASS_MODE_CUSTOM = 2;  //自定义模式
}
