package com.dalmevik.splife;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout inflates with the app's theme: each view class it names exists and takes the
 * attributes given to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            try {
                inflater.inflate(layout.getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                failed.add(layout.getName() + ": " + e.getMessage());
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
