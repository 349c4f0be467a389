/*
 * Wraps the list of exercise entries for a lesson, each tied to a class hour.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class LessonExerciseData {
    // 练习列表
    public ArrayList<ExerciseListData> exercises;
}
