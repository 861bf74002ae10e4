/*
 * Background thread that fetches one poll from the API, parses the response fields into a Poll,
 * then hands it to every registered PollLoadListener on this same thread. Callers construct it,
 * add listeners and optionally call setAlreadyVoted, then start it; listeners added after run()
 * reaches notifyListeners are never called. It reverse-geocodes a place name when coordinates are
 * present. It always computes a distance in miles from the last position stored in UiUtils.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PollLoader extends Thread{
		Context context;
		String pollId;
		/**
		 * Cleared only after the poll is fully built, just before listeners fire. Volatile, since
		 * the page loaders spin on it from their own threads.
		 */
		volatile boolean loading = true;
		int position = 0;
		Poll poll;
		/**
		 * Forces the poll to show as voted even when the server reports no vote.
		 */
		boolean alreadyVoted = false;
        long userId;
        /**
         * Raw list, iterated on the loader thread once the poll is ready.
         */
        ArrayList listeners = new ArrayList();
		public PollLoader(Context context,String pollId, int position, long userId){
			this.context = context;
			this.pollId = pollId;
			this.position = position;
            this.userId = userId;
			// The featured poll id always gets position -1, whatever position was passed.
			if(pollId.equals("FeaturedPoll")){
				this.position = -1;
			}
		}
		
		public void setAlreadyVoted(boolean val){
			alreadyVoted = val;
		}

        public void addListener(PollLoadListener listener){
            listeners.add(listener);
        }
        private void notifyListeners(Poll poll){
            Iterator<PollLoadListener> it = listeners.iterator();
            while(it.hasNext()){
                it.next().onPollLoaded(poll);
            }
        }

		public void run() {
			// One blocking request; every field below is read from this single response with
			// ApiClient.getParam.
			String resp = ApiClient.requestUser("query=getEncodedPollData&pollID=" + pollId + "&userID="+(userId));
			String isFeatured = ApiClient.getParam("isFeatured", resp);
			String comments = ApiClient.getParam("comments", resp);
			String question = ApiClient.getParam("question", resp);
			String category = ApiClient.getParam("category",resp);
			String username = ApiClient.getParam("username", resp);
            String userId = ApiClient.getParam("userID", resp);
			String optionsString = ApiClient.getParam("options",resp);
            // Boolean.parseBoolean gives false for anything but "true" in any case, including
            // null, so absent flags read as false.
            boolean didVote = Boolean.parseBoolean(ApiClient.getParam("didVote",resp));
            boolean isFav = Boolean.parseBoolean(ApiClient.getParam("isFav",resp));
            boolean isFlagged = Boolean.parseBoolean(ApiClient.getParam("isFlagged",resp));
            boolean isSpam = Boolean.parseBoolean(ApiClient.getParam("isSpam",resp));
            boolean wasReported = Boolean.parseBoolean(ApiClient.getParam("wasReported",resp));
            boolean isCommentType = Boolean.parseBoolean(ApiClient.getParam("commentToAnswerType",resp));
            boolean isDeveloper = Boolean.parseBoolean(ApiClient.getParam("isDeveloper",resp));
            boolean allowComments = Boolean.parseBoolean(ApiClient.getParam("allowComments",resp));
            boolean isFollowingUser = Boolean.parseBoolean(ApiClient.getParam("isFollowingUser",resp));
            String vote = ApiClient.getParam("vote",resp);
            // Options and votes are comma-separated lists matched by position, so option text
            // cannot itself contain a comma.
            String options[] = optionsString.split(",");
			String votesString = ApiClient.getParam("votes",resp);
			String votesStrings[] = votesString.split(",");
            double latitude = 0, longitude = 0;
            int flagCount =0;
            // flagCount has its own try, so a bad flag count still leaves the coordinates; a bad lat
            // leaves both at 0, which reads as no location.
            try {
                flagCount = Integer.parseInt(ApiClient.getParam("flagCount", resp));
            }catch(Exception ex){ex.printStackTrace();}
            try {
                latitude = Double.parseDouble(ApiClient.getParam("lat", resp));
                longitude = Double.parseDouble(ApiClient.getParam("lon", resp));
            }catch(Exception ex){ex.printStackTrace();}
			// Four fixed slots: an entry that fails to parse counts as 0, and slots without an
			// entry stay 0.
			int votes[] = new int[4];
			int i=0; 
			for(String voteStr : votesStrings){

				try{
					votes[i] = Integer.parseInt(voteStr);
				}catch(Exception ex){
					votes[i]=0;
				}
				i++;
			}

			// The constructor sorts options and votes in place, so everything after this sees the
			// sorted order.
			poll = new Poll(question,options,votes);

			poll.setPollId(pollId);
            poll.setUsername(username);
            poll.setUserId(userId);
            poll.getFollowState().setFollowing(isFollowingUser);
			// Voted if either the caller or the server says so.
			poll.setVoted(alreadyVoted || didVote);
			poll.setFeatured(isFeatured.equals("1"));
			poll.setUsername(username);
            poll.setFavorite(isFav);
            poll.setFlagged(isFlagged);
            poll.setSpam(isSpam);
            poll.setDeveloper(isDeveloper);
            poll.setFlagCount(flagCount);
            poll.setWasReported(wasReported);
            poll.setCommentToAnswer(isCommentType);
            poll.setCategory(category);
            poll.setAllowComments(allowComments);
            // Both coordinates at exactly 0 mean the poll has no location.
            if(latitude !=0 || longitude != 0 ){
                poll.setHasLocation(true);
                try {
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(context, Locale.getDefault());

                    // Blocking lookup, run on this worker thread. Null parts, the country too, are
                    // skipped: no city gives "State, Country".
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);

                    // An empty result or any exception clears hasLocation; a found address builds
                    // text such as "City, State, Country" from the parts present.
                    if (!addresses.isEmpty()) {
                        String state = addresses.get(0).getAdminArea();
                        String city = addresses.get(0).getLocality();
                        String country = addresses.get(0).getCountryName();
                        String result = "";
                        if (city != null) {
                            result += city + ", ";
                        }
                        if (state != null) {
                            result += state + ", ";
                        }
                        if (country != null) {
                            result += country;
                        }

                        poll.setLocation(result);
                    }else{
                        poll.setHasLocation(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    poll.setHasLocation(false);
                }
            }
            // results[0] is the distance in metres; the cast to int drops the fraction, so 16093 m
            // gives 9.9997 and is stored as 9 miles.
            float[] results=new float[1];
            Location.distanceBetween(UiUtils.lastLatitude,UiUtils.lastLongitude,latitude, longitude,results);
            // metres to miles
            int distance = (int)(results[0]*0.00062137f);
            poll.setDistance(distance);
            // Applied after sorting, so selectedIndex is the voted option's sorted rank.
            if(didVote == true){
                poll.setSelectedOption(vote);
            }
			try{
				// A missing or non-numeric count leaves the poll's default of 0.
				poll.setCommentCount(Integer.parseInt(comments));
			}catch(NumberFormatException ex){
				ex.printStackTrace();
			}
			// Drops the context reference before listeners run, so the finished thread keeps no
			// reference to it.
			context = null;
			loading = false;
            notifyListeners(poll);
		}
	}
