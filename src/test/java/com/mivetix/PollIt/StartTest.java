/*
 * Starts LoginActivity under Robolectric in three states of the shared backend (answering,
 * stopped, user already signed in) and checks which screen each one ends on: the login form, the
 * service-unavailable screen or the main pager.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher activity checks the service and shows the login form. */
public class StartTest extends BackendTestBase {

    @Test
    public void loginActivityShowsLoginFormWhenServiceAnswers() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form becomes visible later than setup() returns, so the test waits on the container
        // before it checks the input.
        waitFor(() -> activity.findViewById(R.id.loginContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usernameInput).getVisibility());
    }

    @Test
    public void noBackendLeadsToNoInternetScreen() {
        // The backend is stopped before the activity is built, so the activity's very first
        // request to the backend fails.
        backend.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ServiceUnavailableActivity screen = follow(activity, ServiceUnavailableActivity.class);
        TextView label = screen.findViewById(R.id.serviceLabel);
        assertNotNull(label);
        assertEquals("No Internet", label.getText().toString());
        screen.onPause();
    }

    @Test
    public void storedUserGoesOnToTheMainPager() {
        signIn("ann");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ScreenSlidePagerActivity home = follow(activity, ScreenSlidePagerActivity.class);
        // Five is the main pager's page count, so adding or removing a main page means changing
        // this number.
        assertEquals(5, ((android.support.v4.view.ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
