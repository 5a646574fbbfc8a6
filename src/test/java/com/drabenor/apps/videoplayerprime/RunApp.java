/*
 * Runs LaunchAppTest through JUnitCore from a plain main method. Each failure's stack trace goes
 * to standard error, and the process exits with 0 on success or 1 otherwise.
 */
package com.drabenor.apps.videoplayerprime;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Entry point of the README's start command (`mvn exec:exec@run-app`): runs LaunchAppTest outside Surefire. */
public class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(LaunchAppTest.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
