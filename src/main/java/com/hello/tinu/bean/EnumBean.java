/*
 * Holds the ChooseType enum that names the area, language and gender choice categories.
 */
package com.hello.tinu.bean;

public class EnumBean {

    public enum ChooseType {
        AREA("area"),
        LANGUAGE("language"),
        GENDER("gender");

        ChooseType(String value) {
        }
    }

}
