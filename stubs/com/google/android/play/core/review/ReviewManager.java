/*
 * Stand-in for Play Core's in-app review (com.google.android.play:review, which the registry here
 * does not serve). The Play Store behind it never answers under Robolectric, so no review flow is
 * available: requestReviewFlow fails, and the app shows no review.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forException(new IllegalStateException("No in-app review flow is available (Play Store absent)"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return Task.forException(new IllegalStateException("No in-app review flow is available (Play Store absent)"));
    }
}
