/*
 * Mutable bean holding only a name; Emp links to one through its person field.
 */
package com.velrelia.activemq.framework;

/**
 * 人员
 */
public class Person {

    private String name;

    public Person() {
    }

    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
