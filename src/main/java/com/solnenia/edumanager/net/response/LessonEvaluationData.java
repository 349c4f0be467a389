package com.solnenia.edumanager.net.response;

/**
 * 课程评价数据
 */
public class LessonEvaluationData {
}
