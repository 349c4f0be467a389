package com.solnenia.edumanager.event;

/**
 * token过期事件
 */

public class TokenExpireEvent {

}
