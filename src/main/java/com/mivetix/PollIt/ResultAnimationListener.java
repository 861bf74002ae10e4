/*
 * Switches a poll card between two result views once its fade-out ends, then fades the card back
 * in. Long-option polls switch their text labels between raw vote counts with a total and
 * percentages without the total. Other polls switch the CirclePollResult's setShowVotes on or off.
 * Each run flips the poll's resultsVisible flag, so the next run shows the other view.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class ResultAnimationListener implements Animation.AnimationListener { PollIt owner;
Poll item;
View view;
ResultAnimationListener(PollIt pollIt, Poll myItem, View myView) { this.owner = pollIt; this.item = myItem; this.view = myView; }

@Override public void onAnimationStart(Animation animation) { }

@Override public void onAnimationEnd(Animation animation) { 
	// The listener is removed from the shared fade animation first, so later uses of
	// cardFadeAnimation don't repeat this switch.
	owner.cardFadeAnimation.setAnimationListener(null);
	if (item.isLongOption()) {
		if (!item.isResultsVisible()) { item.setResultsVisible(true); 
			int[] votes =  item.getVotes();
			String[] names = item.getOptions();
			((TextView)view.findViewById(R.id.resultLabel1)).setText(names[0]+" "+votes[0]);
			((TextView)view.findViewById(R.id.resultLabel2)).setText(names[1]+" "+votes[1]);
			// Labels 1 and 2 are always filled, while 3 and 4 are filled only when there are that
			// many options; with three options, labels 1 to 3 are set.
			if (names.length > 2) { ((TextView)view.findViewById(R.id.resultLabel3)).setText(names[2]+" "+votes[2]); }
			if (names.length > 3) { ((TextView)view.findViewById(R.id.resultLabel4)).setText(names[3]+" "+votes[3]); }
			((TextView)view.findViewById(R.id.voteCountLabel)).setText(item.getTotalVotes() + " Votes");
			view.findViewById(R.id.voteCountLabel).setVisibility(View.VISIBLE);
		}
		else { item.setResultsVisible(false); 
		int[] percentages = item.getVotePercentages();
		String[] names = item.getOptions();
		((TextView)view.findViewById(R.id.resultLabel1)).setText(names[0]+" "+percentages[0]+"%");
		((TextView)view.findViewById(R.id.resultLabel2)).setText(names[1]+" "+percentages[1]+"%");
		if (names.length > 2) { ((TextView)view.findViewById(R.id.resultLabel3)).setText(names[2]+" "+percentages[2]+"%"); }
		if (names.length > 3) { ((TextView)view.findViewById(R.id.resultLabel4)).setText(names[3]+" "+percentages[3]+"%"); }
		view.findViewById(R.id.voteCountLabel).setVisibility(View.GONE);
		}
	}
	else {
		if (!item.isResultsVisible()) { item.setResultsVisible(true); 
		 ((CirclePollResult)view.findViewById(R.id.resultDisplay)).setShowVotes(true);
		 // Both circle branches animate scaleY back to 1.0 over 150 ms, with no listener attached.
		 view.animate().scaleY(1.0f).setDuration(150).setListener(null);
		}
		else {
			item.setResultsVisible(false); 
			((CirclePollResult)view.findViewById(R.id.resultDisplay)).setShowVotes(false); 
			view.animate().scaleY(1.0f).setDuration(150).setListener(null);
		}
	}
	// The fade-in starts only after the content has been swapped, so the card returns showing the
	// new view.
	view.startAnimation(owner.cardFadeInAnimation);
	
	
}

@Override public void onAnimationRepeat(Animation animation) {
	
}


}
