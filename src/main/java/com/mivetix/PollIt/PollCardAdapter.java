/*
 * ArrayAdapter whose items are Poll objects, drawn by a ListView as one of four card layouts.
 * getItemViewType picks the layout for each row. getView either inflates that layout and stores a
 * holder of view references in its tag, or reuses a recycled view of the same type, then binds
 * text, labels and per-row listener objects that are given this adapter. When a holder starts
 * showing a different poll, getView starts a background thread to fetch the author's profile
 * image. The loader posts the result back to the UI thread, where it is applied only if the holder
 * still shows the same position. The three listener lists are filled through the add methods and
 * walked by the matching notify methods.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import mivetix.SimpleColorButton;

public class PollCardAdapter extends ArrayAdapter {

    PollSelectListener host;
    /**
     * Raw lists. Each add method accepts only its own listener interface, and the matching notify
     * method casts every entry back to that interface.
     */
    ArrayList optionSelectListeners = new ArrayList();
    ArrayList pollTouchListeners = new ArrayList();
    ArrayList authorClickListeners = new ArrayList();

    /**
     * View type ids. They must stay below getViewTypeCount, because ListView keeps one recycle
     * pool per id and expects ids in the range zero to count minus one.
     */
    public final int viewTypePoll = 0;
    public final int viewTypeResult = 1;
    public final int viewTypeBarResult = 2;
    public final int viewTypeSpare = 3;
    public final int viewTypeComment = 4;
    public final int viewTypeNone = 0;

    boolean pullEnabled = true;
    boolean showPullTip = true;
    boolean refreshEnabled = true;
    boolean pagingEnabled = true;
    /**
     * loading and pagingEnabled together decide whether getView may start profile image threads.
     * Both are plain fields read on the UI thread.
     */
    boolean loading = false;
    private int lastPosition = -1;

    /**
     * Folder under the app cache directory. The image loaders pass its path to RemoteImage as the
     * cache location.
     */
    File profileImageCache;
    ListView listView;
    Activity activity;
    Animation loadingAnimation;
    Animation slideUpAnimation;
    int layoutResource;

    /**
     * textViewResourceId goes to the ArrayAdapter constructor and is kept in layoutResource.
     * getView inflates its own fixed card layouts instead.
     */
    public PollCardAdapter(ListView v, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        listView = v;
        activity = (Activity) context;
        layoutResource = textViewResourceId;
        // Reads the showPullTip flag from the private "PollCatPreferences" file, defaulting to
        // true when the key is absent.
        SharedPreferences preferences = context.getSharedPreferences("PollCatPreferences",Context.MODE_PRIVATE);
        showPullTip = preferences.getBoolean("showPullTip", true);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_wheel_animation);

        profileImageCache = new File(context.getCacheDir().getPath() + "/pollProfileImageCache/");
        // Creates the folder and any missing parents before a loader needs the path. If the folder
        // already exists, nothing changes.
        profileImageCache.mkdirs();

        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.up_from_bottom);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean b) {
        loading = b;
    }

    public void setRefreshEnabled(boolean b) {
        refreshEnabled = b;
        // The list is redrawn only when refresh is turned on. Turning it off just stores the flag.
        if(refreshEnabled) {
            notifyDataSetChanged();
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void addAuthorClickListener(AuthorClickListener listener) {
        authorClickListeners.add(listener);
    }

    public void addOptionSelectListener(OptionSelectListener listener) {
        optionSelectListeners.add(listener);
    }

    public void notifyOptionSelected(Poll poll, String value) {
        // Calls listeners in registration order; with no listeners this does nothing.
        for(Object listener : optionSelectListeners) {
            ((OptionSelectListener)listener).onOptionSelected(poll, value);
        }
    }

    public void addPollTouchListener(PollTouchListener listener) {
        pollTouchListeners.add(listener);
    }

    public void notifyPollTouch(Poll poll, View source, int position) {
        for(Object listener : pollTouchListeners) {
            ((PollTouchListener)listener).onPollTouch(poll, source, position);
        }
    }

    /**
     * Author click listeners are AuthorClickListener instances, and each gets onProfileClick in
     * registration order.
     */
    public void notifyAuthorClick(Poll poll, int position, View v) {
        for(Object listener : authorClickListeners) {
            ((AuthorClickListener)listener).onProfileClick(poll, position, v);
        }
    }

    public float dpToPx(float value) {
        // Scale factor from dots per inch over 160. For example, 480 dpi gives 3.0, so the 60 dp
        // profile image size becomes 180 px.
        float logScale = getContext().getResources().getDisplayMetrics().densityDpi / 160f;
        return logScale * value;
    }

    @Override
    public int getViewTypeCount() {
        // Five recycle pools, one per id from 0 to 4. This must stay larger than the highest value
        // getItemViewType returns (viewTypeComment, 4), or ListView's recycler fails.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The cast requires every item to be a Poll.
        Poll p = (Poll) getItem(position);
        // The checks run in priority order. A comment-to-answer poll gets the comment card even
        // after voting; a voted poll with long options gets the bar card (2); any other voted poll
        // gets the circle card (1); an unvoted poll gets the button card (0).
        if(p.isCommentToAnswer()) return viewTypeComment;
        if(p.isVoted()) {
            if(p.isLongOption())
                return viewTypeBarResult;
            else
                return viewTypeResult;
        }
        return viewTypePoll;
    }

    public void setShowPullTip(boolean b) {
        showPullTip = b;
        // Redraws the list so the new flag takes effect at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        Poll poll = (Poll) getItem(position);

        int type = getItemViewType(position);

        // A non-null v comes from the pool for this same type, so its tag holds the holder class
        // this branch expects; the holder casts below rely on that.
        if(type == viewTypePoll) {
            if (v == null) {
                View view = activity.getLayoutInflater().inflate(R.layout.poll_card_layout, null);
                ButtonPollHolder holder = new ButtonPollHolder();
                holder.questionText = (TextView) view.findViewById(R.id.questionLabel);

                holder.option1Button = (Button) view.findViewById(R.id.option1);
                holder.option2Button = (Button) view.findViewById(R.id.option2);
                holder.option3Button = (Button) view.findViewById(R.id.option3);
                holder.option4Button = (Button) view.findViewById(R.id.option4);
                holder.usernameLabel = (TextView) view.findViewById(R.id.userLabel);
                holder.categoryLabel = (TextView) view.findViewById(R.id.devLabel);
                holder.menuButton = view.findViewById(R.id.menuButton);
                holder.profileImage = (ImageView) view.findViewById(R.id.profilePic);
                holder.userButton = view.findViewById(R.id.userButton);

                // Starting value for pollId, so the first bind normally differs from the poll's id
                // and starts an image load.
                holder.pollId = "-1";

                view.setTag(holder);
                v = view;
            }

            ButtonPollHolder holder = (ButtonPollHolder) v.getTag();
            holder.usernameLabel.setText(poll.getUsername());
            // The holder records the row it now shows. The UI-thread updater compares this with
            // the loader's position and drops images meant for a row this view no longer shows.
            holder.position = position;
            holder.categoryLabel.setText(" #" + poll.getCategory());
            if(poll.isDeveloper())
                holder.categoryLabel.setText(" #developer");

            // A new image thread starts only when paging is enabled, the adapter is not loading,
            // and the holder previously showed a different poll. Rebinding the same poll skips the
            // download, and each load gets its own Thread.
            if(isPagingEnabled() && !isLoading() && !holder.pollId.equals(poll.getPollId())) {
                holder.pollId = poll.getPollId();
                new Thread(new ProfileImageLoader(this, holder, poll, position)).start();
            }

            // New listener objects are made on every bind so they carry the current poll and
            // position, not those of the row the recycled view first showed.
            holder.userButton.setOnTouchListener(new UserButtonUpTouchListener(this, poll, position));
            holder.menuButton.setOnTouchListener(new MenuButtonDownTouchListener(this, poll, position));

            holder.questionText.setText(poll.getQuestion());

            // Buttons 3 and 4 are hidden first and shown again only for options that exist. This
            // stops a recycled view from a four-option poll showing extra buttons for a two-option
            // poll.
            holder.option3Button.setVisibility(View.GONE);
            holder.option4Button.setVisibility(View.GONE);

            String[] options = poll.getOriginalOptions();
            // count picks the button. For example, three options fill buttons 1 to 3 and leave
            // button 4 hidden; a fifth option or later matches no case and is skipped.
            int count = 0;
            for(String str : options) {
                switch(count) {
                    case 0:
                        holder.option1Button.setText(str);
                        holder.option1Button.setOnClickListener(new OptionClickListener(this, poll));
                        break;
                    case 1:
                        holder.option2Button.setText(str);
                        holder.option2Button.setOnClickListener(new OptionClickListener(this, poll));
                        break;
                    case 2:
                        holder.option3Button.setText(str);
                        holder.option3Button.setVisibility(View.VISIBLE);
                        holder.option3Button.setOnClickListener(new OptionClickListener(this, poll));
                        break;
                    case 3:
                        holder.option4Button.setText(str);
                        holder.option4Button.setVisibility(View.VISIBLE);
                        holder.option4Button.setOnClickListener(new OptionClickListener(this, poll));
                        break;
                }
                count++;
            }
        } else if(type == viewTypeBarResult) {

            if (v == null) {
                System.out.println("INFLATE R");
                View view = activity.getLayoutInflater().inflate(R.layout.poll_bar_result_layout, null);

                BarPollHolder holder = new BarPollHolder();
                holder.questionText = (TextViewThin)view.findViewById(R.id.questionLabel);
                holder.commentsButton = (Button) view.findViewById(R.id.commentsButton);
                holder.usernameLabel = (TextView) view.findViewById(R.id.userLabel);
                holder.categoryLabel = (TextView) view.findViewById(R.id.devLabel);
                holder.menuButton = view.findViewById(R.id.menuButton);
                holder.resultBar = (BarPollResult) view.findViewById(R.id.pollResultBar);
                holder.resultLabel1 = (TextViewThin) view.findViewById(R.id.resultLabel1);
                holder.resultLabel2 = (TextViewThin) view.findViewById(R.id.resultLabel2);
                holder.resultLabel3 = (TextViewThin) view.findViewById(R.id.resultLabel3);
                holder.resultLabel4 = (TextViewThin) view.findViewById(R.id.resultLabel4);
                holder.voteCountLabel = (TextViewThin) view.findViewById(R.id.voteCountLabel);
                holder.userButton = view.findViewById(R.id.userButton);
                holder.colorDot = (ColorDot) view.findViewById(R.id.voteColor);
                holder.profileImage = (ImageView) view.findViewById(R.id.profilePic);

                // Starting value for pollId, so the first bind normally triggers an image load.
                holder.pollId = "null";

                view.setTag(holder);
                v = view;
            }

            BarPollHolder holder = (BarPollHolder) v.getTag();
            holder.position = position;
            holder.usernameLabel.setText(poll.getUsername());
            holder.categoryLabel.setText(" #" + poll.getCategory());
            if(poll.isDeveloper())
                holder.categoryLabel.setText(" #developer");

            // The disabled text is set here, and when comments are allowed the count text set
            // further down replaces it, so every bind writes the button text.
            if(!poll.allowsComments())
                holder.commentsButton.setText("Comments Disabled");

            holder.userButton.setOnTouchListener(new BarUserButtonUpTouchListener(this, poll, position));

            if(isPagingEnabled() && !isLoading() && !holder.pollId.equals(poll.getPollId())) {
                holder.pollId = poll.getPollId();
                new Thread(new BarProfilePicLoader(this, holder, poll, position)).start();
            }

            // The bar is given the votes before getPercents is read, so the percentages below
            // match this poll rather than the previous one the view showed.
            holder.resultBar.setVotes(poll.getVotes());

            float[] percents = holder.resultBar.getPercents();
            String[] sortedOptions = poll.getOptions();
            int[] votes = poll.getVotes();

            // When isResultsVisible is false, labels show percentages; when it is true, they show
            // raw vote counts and the total. Labels 1 and 2 are always filled, and labels 3 and 4
            // appear only when the option array is long enough.
            if (!poll.isResultsVisible()) {
                //percent labels
                holder.resultLabel1.setText(sortedOptions[0] + " " + (int)(percents[0] * 100) + '%');
                // Percent labels truncate. For example, a fraction of 0.456 gives 45.6, which
                // becomes "45%", so the shown values can add up to less than 100.
                holder.resultLabel2.setText(sortedOptions[1] + " " + (int)(percents[1] * 100) + '%');
                if(sortedOptions.length > 2) {
                    holder.resultLabel3.setText(sortedOptions[2] + " " + (int)(percents[2] * 100) + '%');
                    holder.resultLabel3.setVisibility(View.VISIBLE);
                } else
                    holder.resultLabel3.setVisibility(View.GONE);

                if(sortedOptions.length > 3) {
                    holder.resultLabel4.setText(sortedOptions[3] + " " + (int)(percents[3] * 100) + '%');
                    holder.resultLabel4.setVisibility(View.VISIBLE);
                } else
                    holder.resultLabel4.setVisibility(View.GONE);

                holder.voteCountLabel.setVisibility(View.GONE);
            } else {
                //vote count label
                holder.resultLabel1.setText(sortedOptions[0] + " " + votes[0]);
                holder.resultLabel2.setText(sortedOptions[1] + " " + votes[1]);
                if(sortedOptions.length > 2) {
                    holder.resultLabel3.setText(sortedOptions[2] + " " + votes[2]);
                    holder.resultLabel3.setVisibility(View.VISIBLE);
                } else
                    holder.resultLabel3.setVisibility(View.GONE);

                if(sortedOptions.length > 3) {
                    holder.resultLabel4.setText(sortedOptions[3] + " " + votes[3]);
                    holder.resultLabel4.setVisibility(View.VISIBLE);
                } else
                    holder.resultLabel4.setVisibility(View.GONE);

                // Example: a poll with 12 votes in total shows "12 Votes".
                holder.voteCountLabel.setText(poll.getTotalVotes() + " Votes");
                holder.voteCountLabel.setVisibility(View.VISIBLE);
            }

            holder.questionText.setText(poll.getQuestion());

            // The click listener is set even when comments are disabled; only the button text
            // reflects that state.
            holder.commentsButton.setOnClickListener(new PollClickListener(this, poll));
            if(poll.allowsComments())
                holder.commentsButton.setText(poll.getCommentCount() + (poll.getCommentCount() > 1 || poll.getCommentCount() == 0 ? " Comments" : " Comment"));

            holder.menuButton.setOnTouchListener(new BarMenuButtonDownTouchListener(this, poll, position));

            // The dot colour comes from the poll and is reset on every bind, so a recycled view
            // never keeps the previous poll's colour.
            holder.colorDot.setDotColor(poll.getColor());

        } else if (type == viewTypeResult) {

            if (v == null) {
                System.out.println("INFLATE");
                View view = activity.getLayoutInflater().inflate(R.layout.poll_result_layout, null);
                CirclePollHolder holder = new CirclePollHolder();
                holder.questionText = (TextView) view.findViewById(R.id.questionLabel);
                holder.resultChart = (CirclePollResult) view.findViewById(R.id.resultDisplay);
                holder.commentsButton = (Button) view.findViewById(R.id.commentsButton);
                holder.menuButton = view.findViewById(R.id.menuButton);
                holder.usernameLabel = (TextView) view.findViewById(R.id.userLabel);
                holder.categoryLabel = (TextView) view.findViewById(R.id.devLabel);
                holder.userButton = view.findViewById(R.id.userButton);
                holder.percentLabel = (TextView) view.findViewById(R.id.voteLabel);
                holder.colorDot = (ColorDot) view.findViewById(R.id.voteColor);
                holder.profileImage = (ImageView) view.findViewById(R.id.profilePic);

                holder.pollId = "null";

                view.setTag(holder);
                v = view;
            }

            CirclePollHolder holder = (CirclePollHolder) v.getTag();
            holder.usernameLabel.setText(poll.getUsername());
            holder.position = position;
            holder.categoryLabel.setText(" #" + poll.getCategory());

            if(poll.isDeveloper())
                holder.categoryLabel.setText(" #developer");

            if(!poll.allowsComments())
                holder.commentsButton.setText("Comments Disabled");

            holder.userButton.setOnTouchListener(new CircleUserButtonUpTouchListener(this, poll, position));

            // Same rule as the other card types: the image loads only when paging is enabled, the
            // adapter is not loading, and the holder is showing a new poll.
            if(isPagingEnabled() && !isLoading() && !holder.pollId.equals(poll.getPollId())) {
                holder.pollId = poll.getPollId();
                new Thread(new CircleProfilePicLoader(this, holder, poll, position)).start();
            }

            holder.colorDot.setDotColor(poll.getColor());

            holder.questionText.setText(poll.getQuestion());
            // The chart gets the options, vote fractions, raw votes and the visibility flag
            // together, and how it displays them is decided inside CirclePollResult.
            holder.resultChart.setResults(poll.getOptions(), poll.getVoteFractions(), poll.getVotes(), poll.isResultsVisible());

            holder.commentsButton.setOnClickListener(new PollClickListener(this, poll));
            if(poll.allowsComments())
                holder.commentsButton.setText(poll.getCommentCount() + (poll.getCommentCount() > 1 || poll.getCommentCount() == 0 ? " Comments" : " Comment"));

            holder.menuButton.setOnTouchListener(new CircleMenuButtonDownTouchListener(this, poll, position));
        }else if (type == viewTypeComment) {

            if (v == null) {
                View view = activity.getLayoutInflater().inflate(R.layout.comment_poll_card_layout, null);
                TextPollHolder holder = new TextPollHolder();
                holder.questionText = (TextView) view.findViewById(R.id.questionLabel);
                holder.usernameLabel = (TextView) view.findViewById(R.id.userLabel);
                holder.categoryLabel = (TextView) view.findViewById(R.id.devLabel);
                holder.menuButton = view.findViewById(R.id.menuButton);
                holder.profileImage = (ImageView) view.findViewById(R.id.profilePic);
                holder.userButton = view.findViewById(R.id.userButton);
                holder.answerButton = (SimpleColorButton) view.findViewById(R.id.answerButton);

                // Starting value for pollId, so the first bind normally triggers an image load.
                holder.pollId = "-1";

                view.setTag(holder);
                v = view;
            }

            TextPollHolder holder = (TextPollHolder) v.getTag();
            holder.usernameLabel.setText(poll.getUsername());
            holder.position = position;
            holder.categoryLabel.setText(" #" + poll.getCategory());
            if(poll.isDeveloper())
                holder.categoryLabel.setText(" #developer");

            if(isPagingEnabled() && !isLoading() && !holder.pollId.equals(poll.getPollId())) {
                holder.pollId = poll.getPollId();
                new Thread(new ProfilePicLoader(this, holder, poll, position)).start();
            }

            // Voted: the answer count, with "Answer" only for exactly one (so 0 shows "0
            // Answers"). Not voted: a prompt to comment.
            if(poll.isVoted())
                holder.answerButton.setButtonText(poll.getCommentCount() + " " + (poll.getCommentCount() == 1 ? "Answer" : "Answers"));
            else
                holder.answerButton.setButtonText("Comment to Answer");

            holder.userButton.setOnTouchListener(new TextUserButtonUpTouchListener(this, poll, position));
            holder.menuButton.setOnTouchListener(new TextMenuButtonDownTouchListener(this, poll, position));

            // The answer button opens comments through CommentsLaunchListener whether or not the
            // user has voted.
            holder.answerButton.setSimpleButtonListener(new CommentsLaunchListener(this, poll));
            holder.questionText.setText(poll.getQuestion());
        }
        // Returns either the recycled view or the newly inflated one, now bound to the poll at
        // this position.
        return v;
    }
}
