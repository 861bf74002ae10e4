/*
 * Click handler for the publish button on the create-poll form. Until the posting-standards flag
 * is stored it opens PollGuideActivity with request code 5 instead of publishing; after that it
 * validates the form, gathers the trimmed question and the options, shows the publishing card and
 * calls the fragment's publishPoll.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class PostPollClickListener implements SimpleColorButtonListener{
    final CreatePollFragment fragment;

    PostPollClickListener(CreatePollFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        if(!fragment.getActivity().getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE).getBoolean("didAcceptPostingStandardsC", false)){
            Intent intent = new Intent(fragment.getActivity(), PollGuideActivity.class);
            fragment.startActivityForResult(intent, 5);
        }else{
            if(fragment.validateForm()) {
                String question = ((EditText)fragment.rootView.findViewById(R.id.questionInput)).getText().toString().trim();

                // Comment-to-answer polls take no typed options.
                if(!fragment.isCommentToAnswer) {
                    ArrayList<String> optionData = new ArrayList<String>();
                    for (MessageInputView optionView : fragment.pollOptions) {
                        String optionText = optionView.getInputText().trim();
                        // Blank rows are dropped, so three rows with one left empty send two
                        // options.
                        if (!optionText.equals("")) {
                            optionData.add(optionText);
                        }
                    }

                    String[] options = new String[optionData.size()];

                    // Copies the options into an array in row order.
                    for (int i = 0; i < options.length; i++) {
                        options[i] = optionData.get(i);
                    }

                    // The notice is hidden and the loading wheel and publish card shown before the
                    // request starts.
                    fragment.hideNotice();
                    fragment.loadingWheel.startAnimation(fragment.loadingAnimation);
                    fragment.publishCard.setVisibility(View.VISIBLE);
                    fragment.publishPoll(question, options);
                }
                else{
                    ArrayList<String> optionData = new ArrayList<String>();
                    // Comment-to-answer polls always send these two fixed strings as their
                    // options.
                    optionData.add("Update PollCat");
                    optionData.add("To view this question properly.");

                    String[] options = new String[optionData.size()];

                    for (int i = 0; i < options.length; i++) {
                        options[i] = optionData.get(i);
                    }

                    fragment.hideNotice();
                    fragment.loadingWheel.startAnimation(fragment.loadingAnimation);
                    fragment.publishCard.setVisibility(View.VISIBLE);
                    fragment.publishPoll(question, options);
                }
            }
        }
    }
}
