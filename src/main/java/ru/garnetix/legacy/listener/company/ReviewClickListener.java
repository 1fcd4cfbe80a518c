/*
 * Dashboard event for review actions: adding a review or a complaint, deleting or complaining
 * about a given review, and tapping an item by position.
 */
package ru.garnetix.legacy.listener.company;

import ru.garnetix.common.entity.Review;
import ru.garnetix.legacy.listener.dashboard.DashboardEvent;

public interface ReviewClickListener extends DashboardEvent {

    void addReview();

    void addComplaint();

    void onDeleteClicked(Review review);

    void onComplaintClicked(Review review);

    void onItemClicked(int position);
}
