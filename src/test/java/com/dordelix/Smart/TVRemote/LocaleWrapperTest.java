/*
 * Checks that MyContextWrapper.wrap returns a context whose first locale is the requested
 * language, or the system language when the request is null.
 */
package com.dordelix.Smart.TVRemote;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dordelix.Smart.TVRemote.utils.MyContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocaleWrapperTest {

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void wrapperAppliesTheChosenLanguageElseTheSystemOne() {
        Context app = RuntimeEnvironment.getApplication();
        // The system language is read first, so the null case is compared against whatever the
        // test environment uses rather than a fixed value.
        String system = language(app);
        assertEquals(system, language(MyContextWrapper.wrap(app, null)));
        assertEquals("fr", language(MyContextWrapper.wrap(app, "fr")));
    }
}
