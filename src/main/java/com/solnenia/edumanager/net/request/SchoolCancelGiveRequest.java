/*
 * Cancels a gift by its record id rid and its order id. Both are sent as ints and are 0 when
 * unset.
 */
package com.solnenia.edumanager.net.request;

import com.solnenia.edumanager.net.base.MapParamsRequest;

public class SchoolCancelGiveRequest extends MapParamsRequest {

    /**
     * 赠送资源记录id
     */
    public int rid;

    /**
     * 赠送订单id
     */
    public int order_id;

    @Override
    protected void putParams() {
        params.put("rid", rid);
        params.put("order_id", order_id);
    }
}
