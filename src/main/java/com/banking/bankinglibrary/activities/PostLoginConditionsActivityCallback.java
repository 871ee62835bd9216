/*
 * Configuration hook that receives the post-login conditions activity to set up.
 */
package com.banking.bankinglibrary.activities;

public interface PostLoginConditionsActivityCallback {
	void configurePostLoginConditions(PostLoginConditionsActivity activity);
}
