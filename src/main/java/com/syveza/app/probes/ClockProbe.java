/*
 * Clock and exception probes with no fields and no shared state, so any method can be called in
 * any order. The static methods ignore their argument and print Hello. The check methods compare
 * fresh System.currentTimeMillis readings and print one of three messages. The spin methods run
 * empty ten-step loops. The stamp methods return a new Date. throwDeferred wraps a checked
 * exception in an unchecked one.
 */
package com.syveza.app.probes;

import java.util.Date;

public class ClockProbe {
    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Stores a first reading, then compares a second reading with it using less-than. If that is
     * false, a third reading is compared for equality. For example, with time at 1000, a second
     * read of 1000 and a third read of 1001, neither test holds, so the moving-forward message
     * prints even though the clock had not yet advanced at the second read.
     */
    public void checkClockStep() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Counts i from 0 to 9 with an empty body. Its only effect is the time spent.
     */
    public void spinFirst() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The Date captures the current time to the millisecond at the moment of the call.
     */
    public Date createStamp() {
        return new Date();
    }

    public Date makeStamp() {
        return new Date();
    }

    /**
     * Uses the same three-reading comparison as checkClockStep, so each branch depends on a
     * separate call to the clock.
     */
    public void checkClockTick() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public void spinSecond() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date newStamp() {
        return new Date();
    }

    public void spinThird() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinFourth() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The checked Exception is thrown and caught at once, then rethrown as a RuntimeException with
     * it as the cause. Callers see an unchecked exception whose getCause has the message Failed,
     * and the method needs no throws clause.
     */
    public void throwDeferred() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockJump() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public void checkClockLeap() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public void checkClockRate() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public void checkClockHold() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    public void spinFifth() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Another copy of the three-reading check. A clock that steps backward between the first and
     * second reads selects the first message.
     */
    public void checkClockWarp() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns a new Date on every call, so two calls may differ by the time elapsed between them.
     */
    public Date currentStamp() {
        return new Date();
    }

    /**
     * Ten empty iterations with no side effect.
     */
    public void spinSixth() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
