/*
 * Lesson type tree for selection, with the depth of the tree reported separately.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LessonSelectTypeData {

    //类型列表深度
    public int children_depth;

    //类型列表数据
    public ArrayList<LessonTypeData> children;

}
