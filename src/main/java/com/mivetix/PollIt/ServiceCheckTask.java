/*
 * Asks the server whether the service is up, off the UI thread, and routes the login screen to one
 * of three outcomes. A reply of "true" continues after a 2 second pause, and "false" shows the
 * service-down screen. Any other reply, including the "" from a failed request, is treated as no
 * internet.
 */
package com.mivetix.PollIt;

class ServiceCheckTask implements Runnable {

    final LoginActivity activity;

    ServiceCheckTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String response = ApiClient.post("http://polls.example/PollIt/php/info.php","query=checkService");
        if (response.equals("true")) {

            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            activity.runOnUiThread(new ServiceOkRunnable(this));
        } else if (response.equals("false")) {
            activity.runOnUiThread(new ServiceDownRunnable(this));
        } else {
            activity.runOnUiThread(new NoInternetRunnable(this));
        }
    }
}
