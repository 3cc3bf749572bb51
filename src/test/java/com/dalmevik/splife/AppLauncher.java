/*
 * Runs the app once under Robolectric, either from main or as a JUnit test. The start test opens
 * MainActivity, waits until its home shows a known label, and prints the server's address and
 * every visible text.
 */
package com.dalmevik.splife;

import com.dalmevik.splife.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric hosts the app. TestSplifeApplication starts the
 * stand-in server on 127.0.0.1 and points "HostUrl" at it, then the app's Application starts;
 * MainActivity is launched and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // JUnitCore runs the start test in this class, and each failure is printed with its stack
        // trace.
        org.junit.runner.Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed, so a script can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println("Stand-in server: " + TestSplifeApplication.server().baseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper until the server's answers have filled the home screen.
        AppTest.waitFor(main, "物业缴费");
        System.out.println("MainActivity shows: " + AppTest.texts(main));
    }
}
