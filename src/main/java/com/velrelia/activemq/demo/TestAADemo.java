/*
 * Prints the text after the last dot, e.g. "doc" from "hello.doc".
 */
package com.velrelia.activemq.demo;

public class TestAADemo {

    public static void main(String[] args) {
        String value = "hello.doc";
        System.out.println(value.split("\\.")[value.split("\\.").length-1]);
    }

}
