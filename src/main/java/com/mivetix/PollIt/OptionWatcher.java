/*
 * Has no behaviour of its own; every callback comes from QuestionWatcher.
 */
package com.mivetix.PollIt;

//Re-checks the form whenever an option changes, as QuestionWatcher does for the question
class OptionWatcher extends QuestionWatcher {

    OptionWatcher(CreatePollFragment fragment) {
        super(fragment);
    }
}
