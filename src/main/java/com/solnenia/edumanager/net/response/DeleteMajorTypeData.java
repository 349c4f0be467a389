/*
 * Response listing the integer ids involved in a major-type deletion.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class DeleteMajorTypeData {

    public ArrayList<Integer> ids;

}
