/*
 * A lesson that also carries its own list of resource lessons; each of these extends LessonData
 * with a conversion state, an operator and an update time.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetResourceLessonData extends LessonData {

    // 课程列表
    public ArrayList<ResourceLessonData> lessons;

    public static class ResourceLessonData extends LessonData {
        public int state;//转为主站课程后的状态
        public String operater;//操作的人
        public long updated_at;//更新时间
    }
}
