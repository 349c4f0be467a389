/*
 * Turns a raw response body into one whose encrypted data field is replaced by its decrypted
 * value, and returns any other body unchanged.
 */
package com.solnenia.edumanager.net.base;

import android.text.TextUtils;

import com.solnenia.commonutil.AESUtils;
import com.solnenia.commonutil.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDecoder {

    public static String decode(String res){
        JSONObject jo = null;
        try {
            jo = new JSONObject(res);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Input that is not a JSON object is returned as given.
        if (jo == null) {
            return res;
        }
        boolean secure = false;
        String secureStr = "";
        try {
            secure = jo.optBoolean("secure", false);
            secureStr = jo.optString("secure","");
            // Either a boolean true or the string "true" marks the data as encrypted.
            if (jo != null && (secure || secureStr.equals("true"))) {
                // getString throws when data is absent, and the catch below then returns res
                // unchanged.
                String dataText = jo.getString("data");
                if (dataText != null && !TextUtils.isEmpty(jo.getString("data"))) {
                    if (!StringUtil.isEmpty(dataText)) {
                        //加密信息需要解密key
                        dataText = AESUtils.decode(dataText);
                        if (!TextUtils.isEmpty(dataText)) {
                            // The first character picks the type: "{" becomes an object, "[" an
                            // array, and anything else stays a string. For example, decrypted
                            // "[1,2]" gives "data":[1,2].
                            if (TextUtils.equals("{", dataText.substring(0, 1))) {
                                jo.put("data", new JSONObject(dataText));
                            } else if (TextUtils.equals("[", dataText.substring(0, 1))) {
                                jo.put("data", new JSONArray(dataText));
                            } else {
                                jo.put("data", dataText);
                            }
                            // res is only replaced here, so a parse failure above still returns
                            // the original body.
                            res = jo.toString();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }
}
