/*
 * Requests index chart data for a range of days.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class GetIndexDataRequest extends MapParamsRequest {


    /**
     * These are the allowed echarts_type values. The field is sent as it stands, so an unset field
     * sends 0, which matches none of them.
     */
    public static final int WEEK=7;
    public static final int MONTH=30;
    public static final int HALF_YEAR=180;
    public static final int YEAR=365;

    /**
     * 饼状图天数 type参数:7(过去一周);30(过去1个月);180(过去半年);365(过去一年)
     */
    public int echarts_type;


    @Override
    protected void putParams() {

        params.put("echarts_type", echarts_type);
    }
}
