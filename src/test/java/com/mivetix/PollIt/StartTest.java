package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher activity checks the service and shows the login form. */
public class StartTest extends BackendTestBase {

    @Test
    public void loginActivityShowsLoginFormWhenServiceAnswers() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.loginContainer).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.usernameInput).getVisibility());
    }

    @Test
    public void noBackendLeadsToNoInternetScreen() {
        backend.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceUnavailableActivity.class.getName(), next.getComponent().getClassName());
        ServiceUnavailableActivity screen = Robolectric.buildActivity(ServiceUnavailableActivity.class, next).setup().get();
        TextView label = screen.findViewById(R.id.serviceLabel);
        assertNotNull(label);
        assertEquals("No Internet", label.getText().toString());
        screen.finish();
    }
}
