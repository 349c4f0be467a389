/*
 * Holds prefix-search suggestions, each giving an id, a title and a type label.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class GetPrefixSearchData {

    public ArrayList<PrefixSearchData> prefix;

    public class PrefixSearchData {
        public int id;
        public String title;
        public String type;
    }
}
