/*
 * Top-level list of major types, each of which may nest children in more.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class MajorTypeListData {
    public ArrayList<MajorTypeData> types;
}
