/*
 * Robolectric tests for the path from launch to a signed-in screen: the splash screen online and
 * offline, the application's start routing, and the login form. Each test sets a fixed device id
 * before it runs and signs out afterwards. Host.idle moves the main looper clock forward so that
 * delayed routing and the sign-in callback run within the test.
 */
package com.wellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.wellavel.Host.idle;
import static com.wellavel.Host.network;
import static com.wellavel.Host.started;
import static org.robolectric.Shadows.shadowOf;

import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.wellavel.login.Home;
import com.wellavel.login.HomePageActivity;
import com.wellavel.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void deviceId() {
        // Gives ANDROID_ID the fixed value "device-1" before each test, so any code that reads it
        // sees the same id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    /** The app starts before @Before runs, so whoever signs in signs out again here. */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void launchOnlineGoesToLoginAndTheLogoExplodes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View logo = splash.findViewById(R.id.logo);
        // The logo is clicked, and three seconds later it is invisible, LoginActivity has been
        // started and the splash screen is finishing.
        logo.performClick();
        idle(3);
        assertEquals(View.INVISIBLE, logo.getVisibility());
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchOfflineShowsRetryThatRoutesOnOnceOnline() {
        // The current network is kept so it can be restored later in the same test.
        NetworkInfo online = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(3);
        // Offline, the splash screen shows the no-wifi image after the delay. Retrying while still
        // offline starts nothing.
        assertNotNull(splash.findViewById(R.id.img_no_wifi));
        splash.findViewById(R.id.retry_btn).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // With the network back, the same retry button routes on to LoginActivity.
        shadowOf(network()).setActiveNetworkInfo(online);
        splash.findViewById(R.id.retry_btn).performClick();
        assertEquals(LoginActivity.class.getName(), started(splash));
    }

    @Test
    public void appStartSendsAVerifiedUserToTheProfile() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@pets.test", "secret");
        // The application has already started before this sign-in, so its onCreate is called again
        // by hand to route the now signed-in user.
        Home app = (Home) RuntimeEnvironment.getApplication();
        app.onCreate();
        assertEquals(HomePageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginNeedsBothFieldsAndOpensTheProfile() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText email = login.findViewById(R.id.email);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.buttonSignin).performClick();
        idle(1);
        // With only the password filled in, the email field carries the error and no user is
        // signed in.
        assertEquals("Enter Email", email.getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        email.setText("ann@pets.test");
        login.findViewById(R.id.buttonSignin).performClick();
        idle(1);
        // With both fields filled in, the sign-in callback runs during idle(1) and the test
        // account counts as verified. Login then starts HomePageActivity and finishes itself.
        assertEquals(HomePageActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }
}
