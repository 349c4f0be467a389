package com.solnenia.commonutil;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * Plain decimal text without trailing zeros: 12.0 gives "12", 12.5 gives "12.5".
     */
    public static String float2String(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
