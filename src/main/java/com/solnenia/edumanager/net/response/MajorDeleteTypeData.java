/*
 * Ids from a major-type deletion, held as strings rather than integers.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class MajorDeleteTypeData {

    public ArrayList<String> ids;

}
