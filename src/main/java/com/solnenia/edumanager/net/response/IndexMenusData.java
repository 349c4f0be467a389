/*
 * Menu entries returned by the server, each with a tag, id, title and fid.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class IndexMenusData {

    public ArrayList<MenuData> menus;

    public static class MenuData {

        public String tag;

        public int id;

        public String title;

        public int fid;

    }

}
