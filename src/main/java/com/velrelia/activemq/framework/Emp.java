/*
 * Plain mutable bean for an employee: age, name, title and a Person. The no-arg constructor and
 * setters let fastjson's JSON.parseArray in SpringContextTest fill an Emp from JSON. A JSON object
 * without a person key leaves person null.
 */
package com.velrelia.activemq.framework;

/**
 * 员工
 */
public class Emp {

    private int age;
    private String name;
    private String title;
    /**
     * Stays null unless set; the single-object test in SpringContextTest never sets it.
     */
    private Person person;

    public Emp() {
    }

    public Emp(int age, String name, String title, Person person) {
        this.age = age;
        this.name = name;
        this.title = title;
        this.person = person;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
