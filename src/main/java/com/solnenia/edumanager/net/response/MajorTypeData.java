/*
 * One node of a major type tree; the more list holds child nodes of the same type, so the tree can
 * nest to any depth.
 */
package com.solnenia.edumanager.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MajorTypeData implements Serializable {

    // 分类父id
    public int fid;

    // 分类id
    public int id;

    // 分类名称
    public String name;

    public ArrayList<MajorTypeData> more;
}
