/*
 * Generic reply envelope; Gson fills these fields by matching their names to the JSON keys.
 */
package com.solnenia.edumanager.net.base;

/**
 * The reply envelope {"code":…,"msg":…,"data":…}.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
