/*
 * Holds one poll's question, its options with parallel vote counts, and display flags set by the
 * loader. The constructor totals the votes and sorts options and votes together, most votes first,
 * while a copy keeps the options in their given order. Voting or selecting an option records the
 * choice and its position in the sorted list, and getColor uses that position. Percentages and
 * fractions are read from the sorted counts.
 */
package com.mivetix.PollIt;

import android.graphics.Color;

import java.util.Arrays;

public class Poll {

	/**
	 * Kept in vote order and re-sorted after every vote, so an option's index can change; the
	 * votes array is reordered in step.
	 */
	private String[] options;
	/**
	 * Snapshot of the options in the order passed to the constructor, unaffected by sorting.
	 */
	private String[] originalOptions;
	/**
	 * One colour per rank slot: getColor indexes it by selectedIndex, so the colour follows where
	 * the chosen option ranks, not which option it is.
	 */
	private int[] colors = new int[]{
			Color.rgb(0x99, 0x00, 0xD0),
			Color.rgb(0x1B, 0xB4, 0xFF),
			Color.rgb(0xEB, 0x00, 0x65),
			Color.rgb(0xE6, 0xBC, 0x00)
	};
	private String question = "";

	/**
	 * Counts parallel to options; the percentage and fraction methods read exactly four slots.
	 */
	private int votes[] = new int[4];

	private boolean voted = false;

	private String selectedOption = "";

	private String pollId = "";

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isDeveloper() {
		return isDeveloper;
	}

	public void setDeveloper(boolean developer) {
		isDeveloper = developer;
	}

	public boolean isCommentToAnswer() {
		return commentToAnswer;
	}

	public void setCommentToAnswer(boolean commentToAnswer) {
		this.commentToAnswer = commentToAnswer;
	}

	private String username = "Guest";

	private boolean featured = false;

	private int commentCount = 0;

	private int distance = 0;

    private int totalVotes = 0;

    private boolean resultsVisible = false;

    private boolean favorite = false;

    private boolean flagged = false;

    private boolean spam = false;

    private boolean hidden = false;

    private boolean commentToAnswer = false;

    private boolean isDeveloper = false;

    private String userId = "";

    private String category="General",location = "";

    private boolean allowComments = true;

    private int rank= 1;

    /**
     * Position of selectedOption in the sorted options, or -1 when nothing matches; recomputed on
     * each select and each sort.
     */
    private int selectedIndex = -1;

    /**
     * hasLongOption is true when any option exceeds 15 characters, as set by sortOptions.
     */
    private boolean hasLongOption = false,wasReported = false,hasLocation=false;

    private int flagCount = 0;

    private double latitude=0, longitude=0;

    private FollowState followState = new FollowState(this);

    public void setLocation(String location) {
        this.location = location;
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;
    }

    public void setWasReported(boolean wasReported) {
        this.wasReported = wasReported;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSpam(boolean spam) {
        this.spam = spam;
    }
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isResultsVisible() {
        return resultsVisible;
    }

    public void setResultsVisible(boolean resultsVisible) {
        this.resultsVisible = resultsVisible;
    }

    public int getTotalVotes() {
        return totalVotes;
    }

    /**
     * Sum of all counts; after this, vote() adds one directly rather than summing again.
     */
    private void computeTotalVotes(){
        totalVotes = 0;
        for(int vt : votes){
            totalVotes += vt;
        }
    }
	public void setDistance(int distance) {
		this.distance = distance;
	}

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    // bubble-sorts options by vote count, highest first
    private void sortOptions(){

		boolean swapped = true;



		// Swaps only on strictly fewer votes, so ties keep their order: votes {2,5,5,1} with
		// options {A,B,C,D} end as {5,5,2,1} and {B,C,A,D}.
		while (swapped==true){
			swapped=false;
			for(int j=0;j<votes.length-1 ;j++){
				if(votes[j]<votes[j+1]){
					int as = votes[j];
					swapped = true;
					votes[j] = votes[j+1];
					votes[j+1] = as;
					String ss = options[j];
					options[j] = options[j+1];
					options[j+1] = ss;
				}
			}
		}
        // Sorting moves the chosen option, so its index is found again, taking the first option
        // equal to selectedOption.
        selectedIndex = -1;
        int ii=0;
        boolean hasLong = false;
        for(String op : options){
            if(selectedOption.equals(op) && selectedIndex == -1){
                selectedIndex = ii;
            }
            // Once one option is longer than 15 characters, the flag stays true for the rest of
            // the loop.
            if(hasLong == false){
            if(op.length() > 15){
                hasLong = true;
            }else{
                hasLong = false;
            }}
            ii++;
        }
        hasLongOption = hasLong;
	}
    public boolean isLongOption(){
        return hasLongOption;
    }


	public Poll(){

	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public boolean isFeatured() {
		return featured;
	}

	public void setFeatured(boolean featured) {
		this.featured = featured;
	}

	/**
	 * Keeps the caller's options and votes arrays and sorts them in place, so the caller sees them
	 * reordered; only originalOptions is a copy.
	 */
	public Poll(String question,String[] options,int[] votes){
		this.question = question;
		this.options = options;
		this.originalOptions = Arrays.copyOf(options, options.length);
		this.votes = votes;
        computeTotalVotes();
		sortOptions();

	}

	public void setPollId(String pollId) {
		this.pollId = pollId;
	}

	public String getPollId() {
		return pollId;
	}

	public String[] getOriginalOptions(){
		return originalOptions;
	}

	public String[] getOptions(){
		return options;
	}

	public String getQuestion(){
		return question;
	}

	public void setVoted(boolean val){
		voted = val;
	}

	public boolean isVoted(){
		return voted;
	}	

	public boolean allowsComments(){
		return allowComments;
	}

	public void setAllowComments(boolean val){
		allowComments = val;
	}

	/**
	 * Adds one to every option whose text equals option and one to the total, then selects it and
	 * re-sorts so selectedIndex points at its new rank.
	 */
	public void vote(String option){
		int ii=0;

		for(String opt: options){
			if(opt.equals(option)){
				votes[ii]++;
			}
			ii++;
		}
		totalVotes++;

		setSelectedOption(option);
		sortOptions();
	}

	/**
	 * Truncates each share, so the sum can fall short of 100: votes {1,1,1,0} give 33, 33, 33 and
	 * 0.
	 */
	public int[] getVotePercentages(){
		int total = 0;
		for(int vote : votes){
			total+=vote;
		}
		return new int[]{
				(int) (votes[0] / (double) total *100),
				(int) ((votes[1] / (double) total) * 100),
				(int) ((votes[2] / (double) total) * 100), 
				(int) ((votes[3] / (double) total) * 100), 
		};
	}

    /**
     * Returns four zeros when no votes are cast, instead of dividing by zero.
     */
    public float[] getVoteFractions(){
        double total = 0;
        for(int vote : votes){
            total+=vote;
        }
        return new float[]{
                        	(float) (total == 0 ? 0 :votes[0] / total),
                (float) (total == 0 ? 0 :votes[1] / total),
                        	(float) (total == 0 ? 0 :votes[2] / total),
                        	(float) (total == 0 ? 0 :votes[3] / total),
        };



    }

	public int[] getVotes(){
		return votes;
	}

	public String getSelectedOption(){
		return this.selectedOption;
	}

	/**
	 * option must not be null; the first equal entry in the current order sets selectedIndex,
	 * otherwise it stays -1.
	 */
	public void setSelectedOption(String option){
		selectedOption = option;
        selectedIndex = -1;
        int i=0;
        for(String opt : options){
            if(option.equals(opt)){
                selectedIndex = i;
                break;
            }
            i++;
        }
	}

	/**
	 * Grey when no option is selected; otherwise the colour for the selected option's rank.
	 */
	public int getColor(){

        if (selectedIndex == -1){
            return Color.rgb(200, 200, 200);
        }
        return colors[selectedIndex];

    }

    public FollowState getFollowState() {
        return followState;
    }
}
