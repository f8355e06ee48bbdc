/*
 * Checks that a plain launch of MainActivity shows HomeFragment as its current page.
 */
package com.valtanex.hyundai;

import static org.junit.Assert.assertTrue;

import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.fragment.HomeFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnHome() {
        MainActivity activity = launch();
        assertTrue(current(activity) instanceof HomeFragment);
    }
}
