/*
 * Independent demo methods: greeters that print a fixed line, methods that turn a thrown checked
 * exception into an unchecked one, loops with empty bodies, Date factories and clock comparisons.
 * Nothing is stored in fields, so calls can come in any order.
 */
package com.syveza.app.demo;

import java.util.Date;

public class DemoTwo {
    /**
     * The args array is never read, so null or empty input makes no difference; the other greet
     * methods print the same line.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    public void throwOne() {
        try {
            // Throwing and catching locally converts the checked Exception into a
            // RuntimeException, so callers see an unchecked failure with the original exception as
            // its cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void loopOne() {
        for (int i = 0; i < 10; ++i) {

        }
    }

    public void throwThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date newDateOne() {
        return new Date();
    }

    public void loopTwo() {
        for (int i = 0; i < 10; ++i) {

        }
    }

    public void loopThree() {
        for (int i = 0; i < 10; ++i) {

        }
    }

    public Date newDateTwo() {
        return new Date();
    }

    public void loopFour() {
        for (int i = 0; i < 10; ++i) {

        }
    }

    public Date newDateThree() {
        return new Date();
    }

    public Date newDateFour() {
        return new Date();
    }

    public void loopFive() {
        for (int i = 0; i < 10; ++i) {

        }
    }

    public void checkTimeOne() {
        // The two comparisons each take a new clock reading instead of reusing one. The equality
        // branch therefore needs the third reading to still match start, and the less-than branch
        // needs the wall clock to move backwards.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void loopSix() {
        for (int i = 0; i < 10; ++i) {

        }
    }

    public void checkTimeTwo() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void loopSeven() {
        for (int i = 0; i < 10; ++i) {

        }
    }
}
