/*
 * Result of deleting a major, with two lists of ids held as strings.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class MajorDeleteData {

    public ArrayList<String> ids;

    public ArrayList<String> expect_del_ids;

}
