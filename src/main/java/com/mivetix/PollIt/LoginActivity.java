/*
 * Runs the login screen. onCreate shrinks the button text, starts the logo animation, wires the
 * forgot-password, sign-up and login listeners, and then starts an automatic-login check on a
 * background thread. The other helpers each start their own thread with this activity as context:
 * a password reset, a BanCheckRunnable fed a device id derived from hardware identifiers, and a
 * GuestCheckRunnable. setLoadingState swaps between a large logo with the form hidden and a
 * smaller logo with the form shown.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.UUID;

import mivetix.SimpleColorButton;

public class LoginActivity extends Activity{

    SimpleColorButton loginButton, signUpButton;
    TextView loginMessage;
    boolean isSigningIn = false;
    /**
     * -1 until a user id is known.
     */
    long userId = -1;

    public LoginActivity()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        loginMessage = (TextView)findViewById(R.id.loginMessage);
        loginButton = (SimpleColorButton)findViewById(R.id.loginButton);
        signUpButton = (SimpleColorButton)findViewById(R.id.signUpButton);
        loginButton.setTextSize(15);
        signUpButton.setTextSize(15);
        ((PiecesLogo)findViewById(R.id.piecesLogo)).startAnimations();
        findViewById(R.id.forgotPasswordLabel).setOnClickListener(new ForgotPasswordClickListener(this));
        signUpButton.addSimpleButtonListener(new SignUpClickListener(this));
        loginButton.addSimpleButtonListener(new LoginButtonListener(this));
        // This runs on every onCreate, so the check starts again whenever the activity is
        // recreated.
        startAutoLogin();
    }

    public void startAutoLogin(){
        new Thread(new ServiceCheckTask(this)).start();
    }

    public float dpToPx(float dp)
    {
        // densityDpi divided by 160 gives the scale factor; at 480 dpi that is 3.0, so 100 dp
        // becomes 300 px.
        return getResources().getDisplayMetrics().densityDpi/160f * dp;
    }

    public void showResetDialog(String username)
    {
        LoadingDialog dialog = new LoadingDialog(this);
        // The message is shown at once and does not depend on the result of the reset request,
        // which runs afterwards on its own thread.
        dialog.setMessage("If the username exists directions to reset your password have been emailed to the associated email address. Make sure to check your spam folder.");
        dialog.setLoading(false);
        dialog.setDismissText("Ok");
        // The dialog shows no spinner and offers only a dismiss button labelled "Ok".
        dialog.setOkVisible(false);
        dialog.show();
        new Thread(new ForgotPasswordRunnable(this, username)).start();
    }

    public void registerDevice(){
        String deviceId;
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null result into the text "null", so the hashCode calls
        // below never hit a null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        // In the UUID below, the high 64 bits come from the sign-extended hash of this id. The low
        // 64 bits put the device hash in the upper half and the serial hash in the lower half. The
        // 0xffffffffL mask stops a negative serial hash, such as -1, from sign-extending across
        // the upper 32 bits.
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // Device id built from the Android id and the telephony identifiers
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        // The same three identifiers always give the same UUID string, so the stored deviceID
        // stays stable from one run to the next.
        deviceId = deviceUuid.toString();
        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deviceID", deviceId);
        // commit writes synchronously, so the id is saved before the check thread starts; the id
        // is also passed to that thread directly.
        editor.commit();

        new Thread(new BanCheckRunnable(this, deviceId)).start();
    }

    final void startBackgroundTask()
    {
        new Thread(new GuestCheckRunnable(this)).start();
    }

    /**
     * Loading shows the logo at 150 dp and hides the form; otherwise the logo is 100 dp, the form
     * is visible and both buttons are re-enabled. The layout params object is changed in place.
     */
    public void setLoadingState(boolean loading) {
        if (loading) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.loadingLogo).getLayoutParams();
            params.width = (int) dpToPx(150);
            params.height = (int) dpToPx(150);
            findViewById(R.id.loginContainer).setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.loadingLogo).getLayoutParams();
            params.width = (int) dpToPx(100);
            params.height = (int) dpToPx(100);

            loginButton.setButtonEnabled(true);
            signUpButton.setButtonEnabled(true);
            findViewById(R.id.loginContainer).setVisibility(View.VISIBLE);
        }
    }
}
