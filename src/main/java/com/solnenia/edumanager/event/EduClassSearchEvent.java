/*
 * An empty class with no fields, so an instance carries only its type.
 */
package com.solnenia.edumanager.event;

public class EduClassSearchEvent {

}
