/*
 * Empty marker type for the listeners that FollowingUserAdapter collects through addListener.
 */
package com.mivetix.PollIt;

public interface UserCardListener {
}
