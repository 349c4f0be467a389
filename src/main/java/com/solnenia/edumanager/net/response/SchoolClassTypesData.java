/*
 * The available class types, each given as an id and a title.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class SchoolClassTypesData {

    public ArrayList<SchoolClassType> types;

    public class SchoolClassType {

        public int id;

        public String title;

    }
}
