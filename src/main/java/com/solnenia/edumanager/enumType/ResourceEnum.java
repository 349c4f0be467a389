/*
 * Two int flags marking a lesson as imported or removed.
 */
package com.solnenia.edumanager.enumType;

public interface ResourceEnum {
    int LESSON_STATUS_INPORT = 1;   //导入
    int LESSON_STATUS_OUTPORT= 0;   //移除
}
