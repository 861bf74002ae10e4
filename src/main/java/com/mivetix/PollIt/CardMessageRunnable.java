package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

class CardMessageRunnable implements Runnable {
    final CardMessageLoader loader;
    final String cardId;
    /**
     * When true, the card is rebuilt on every load even after it was dismissed.
     */
    final boolean noHide;
    final String appPackage;
    final String url;
    final String color;
    final int fontSize;
    final String title;
    final String message;
    final String buttonText;

    CardMessageRunnable(CardMessageLoader _loader, String _cardId, boolean _noHide, String _appPackage,
                        String _url, String _color, int _fontSize, String _title,
                        String _message, String _buttonText) {
        loader = _loader;
        cardId = _cardId;
        noHide = _noHide;
        appPackage = _appPackage;
        url = _url;
        color = _color;
        fontSize = _fontSize;
        title = _title;
        message = _message;
        buttonText = _buttonText;
    }

    @Override
    public void run() {
        SharedPreferences prefs = loader.fragment.getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        // Example: with cardId "7" flagged and noHide false the card is removed; with noHide true
        // it is built again.
        if (prefs.getBoolean("didShowCardMessageForID" + cardId, false) && !noHide) {
            loader.fragment.cardContainer.removeView(loader.fragment.notificationCard);
            loader.fragment.notificationCard.setLoading(false);
        } else {
            // The button is hidden only when noHide is set and both appPackage and url are empty,
            // leaving a card with no button.
            loader.fragment.notificationCard.setDismissButtonVisible(!noHide || !appPackage.equals("") || !url.equals(""));
            // color must be in a form Color.parseColor accepts, or it throws
            // IllegalArgumentException here on the UI thread.
            loader.fragment.notificationCard.getTitleView().setBackgroundColor(Color.parseColor(color));
            loader.fragment.notificationCard.setTextSize(fontSize);
            // An empty title hides the title view instead of showing it with no text.
            if (!title.equals("")) {
                loader.fragment.notificationCard.setNotificationTitle(title);
                loader.fragment.notificationCard.setNotificationTitleVisible(true);
            } else {
                loader.fragment.notificationCard.setNotificationTitleVisible(false);
            }
            loader.fragment.notificationCard.setNotificationText(message);
            loader.fragment.notificationCard.getDismissButton().setText(buttonText);
            // The same card view is filled on each load, so old listeners are cleared first;
            // otherwise each load would stack another action on the button.
            loader.fragment.notificationCard.getDismissButton().clearButtonListeners();
            // Only the plain dismiss path gets the preferences and records the card as seen.
            if (!appPackage.equals("")) {
                loader.fragment.notificationCard.getDismissButton().addSimpleButtonListener(new OpenMarketPageListener(this));
            } else if (!url.equals("")) {
                loader.fragment.notificationCard.getDismissButton().addSimpleButtonListener(new OpenLinkListener(this));
            } else {
                loader.fragment.notificationCard.getDismissButton().addSimpleButtonListener(new CardDismissListener(this, prefs));
            }
            // Adding only when the card has no parent avoids the IllegalStateException thrown for
            // a view that already has one; index 0 puts it first.
            if (loader.fragment.notificationCard.getParent() == null) {
                loader.fragment.cardContainer.addView(loader.fragment.notificationCard, 0);
            }
            loader.fragment.notificationCard.setLoading(false);
            loader.fragment.notificationCard.setVisibility(View.VISIBLE);
        }
    }
}
