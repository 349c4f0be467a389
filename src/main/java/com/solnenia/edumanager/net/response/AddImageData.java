/*
 * Holds the result of an image upload, split into successful images with their id and url and
 * failed ones with a message.
 */
package com.solnenia.edumanager.net.response;

import java.util.ArrayList;

public class AddImageData {

    public ArrayList<SuccessImage> success;
    public ArrayList<ErrorImage> errors;

    public static class SuccessImage {
        public String name;
        public int status;
        public String url;
        public int id;
    }

    public static class ErrorImage {
        public String name;
        public String message;
    }
}
