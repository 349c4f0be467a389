/*
 * Students found by phone number, each extended with the list of schools they belong to.
 */
package com.solnenia.edumanager.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetStudentByTelData implements Serializable {

    public ArrayList<Student> students;

    public class Student extends StudentData {
        public ArrayList<SchoolData> schools;
    }
}
