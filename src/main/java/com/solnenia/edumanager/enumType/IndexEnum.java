/*
 * An empty constant interface that declares no members.
 */
package com.solnenia.edumanager.enumType;

public interface IndexEnum {
}
