package com.mivetix.PollIt;

import java.io.BufferedReader;

class CardMessageLoader implements Runnable {
    final ProfileFragment fragment;

    CardMessageLoader(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void run() {
        try (BufferedReader reader = UiUtils.openReader("http://api.example/PollIt/res/cardMessage.txt")) {
            String line;
            String contents = "";
            // Lines are joined with no separator, so a value split across lines is read as one run
            // of text.
            while ((line = reader.readLine()) != null) {
                contents += line;
            }
            reader.close();
            String message = UiUtils.extractTag(contents, "message");
            String title = UiUtils.extractTag(contents, "title");
            String id = UiUtils.extractTag(contents, "id");
            String appPackage = UiUtils.extractTag(contents, "package");
            String buttonText = UiUtils.extractTag(contents, "buttontext");
            String color = UiUtils.extractTag(contents, "color");
            // A fontsize that is not an integer throws NumberFormatException, and the catch below
            // then hides the card; parseBoolean gives false for anything but "true" (any case), so
            // an odd show value also hides it.
            int fontSize = Integer.parseInt(UiUtils.extractTag(contents, "fontsize"));
            boolean show = Boolean.parseBoolean(UiUtils.extractTag(contents, "show"));
            boolean noHide = Boolean.parseBoolean(UiUtils.extractTag(contents, "nohide"));
            String url = UiUtils.extractTag(contents, "url");
            if (show) {
                if (fragment.isAdded()) {
                    fragment.getActivity().runOnUiThread(new CardMessageRunnable(this, id, noHide, appPackage, url, color,
                            fontSize, title, message, buttonText));
                }
            } else {
                if (fragment.isAdded()) {
                    fragment.getActivity().runOnUiThread(new CardHideRunnable(this));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed download or an unreadable tag hides the card rather than leave it loading.
            if (fragment.isAdded()) {
                fragment.getActivity().runOnUiThread(new CardHideRunnable(this));
            }
        }
        // Reached after either branch and after the catch, so the flag is always cleared once run
        // ends without an Error.
        fragment.dataLoaded = false;
    }
}
