package com.mivetix.PollIt;

/**
 * Checks if server/php is up every second
 * if true, and screen is still running
 * then redirect to LoginActivity
 */
public class ServiceChecker extends Thread {
    final ServiceUnavailableActivity activity;

    public ServiceChecker(ServiceUnavailableActivity activity) {
        this.activity = activity;
    }

    public void run(){
        //keep checking until User navigates away from screen or service is back up, unless a newer checker took over
        while (!activity.wasPaused && activity.checker == this) {
            //check if service is up
            String response = ApiClient.post("http://api.example/PollIt/php/info.php", "query=checkService");

            // Only an exact "true" counts as up. Any other response keeps polling.
            if (response.equals("true")) {
                //redirect to login
                activity.runOnUiThread(new LoginRedirectRunnable(this));
            }

            try{
                // One-second gap between checks.
                Thread.sleep(1000);
            }catch(Exception exception){
                exception.printStackTrace();
            }
        }
    }
}
