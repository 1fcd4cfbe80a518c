/*
 * Chooses which StepSequence subclass drives the multi-entry flow, based on the selected services,
 * an optional worker and a count code, and then gives it the company titles. When count is 0, the
 * choice depends on the worker and the services. Counts 33, 32 and 12 each select a fixed
 * sequence, and any other count falls through to EmptyWorkerSequence.
 */
package ru.garnetix.module.multientry.factory;

import java.util.ArrayList;

import ru.garnetix.common.entity.Company;
import ru.garnetix.common.entity.Service;
import ru.garnetix.common.entity.Worker;
import ru.garnetix.module.multientry.sequence.EmptyServiceSequence;
import ru.garnetix.module.multientry.sequence.EmptySeveralServiceSequence;
import ru.garnetix.module.multientry.sequence.EmptyWorkerSequence;
import ru.garnetix.module.multientry.sequence.MoveSequence;
import ru.garnetix.module.multientry.sequence.OneServiceSequence;
import ru.garnetix.module.multientry.sequence.RetrySequence;
import ru.garnetix.module.multientry.sequence.SeveralServiceSequence;
import ru.garnetix.module.multientry.sequence.StepSequence;
import ru.garnetix.module.multientry.sequence.WorkerSequence;
import ru.garnetix.module.multientry.sequence.WorkerServicesSequence;

public class StepFactory {

    /**
     * services must be non-null when count is 0 or 33, because isEmpty or size is called on it;
     * every returned sequence gets titles set.
     */
    public StepSequence createSequence(ArrayList<Service> services, Worker worker, int count, Company.Titles titles) {
        StepSequence stepSequence;
        if (count == 0) {
            // For example, no worker with two services gives SeveralServiceSequence, while no
            // worker with one service gives OneServiceSequence.
            if ((worker == null) && !services.isEmpty()) {
                if (services.size() > 1) {
                    stepSequence = new SeveralServiceSequence();
                } else {
                    stepSequence = new OneServiceSequence();
                }
            } else if ((worker != null) && !services.isEmpty()) {
                stepSequence = new WorkerServicesSequence();
            } else {
                // Reached whenever services is empty, whether or not a worker is given.
                stepSequence = new WorkerSequence();
            }
        } else if (count == 33) {
            // A size of 0 or 1 both give EmptyServiceSequence.
            if (services.size() > 1) {
                stepSequence = new EmptySeveralServiceSequence();
            } else {
                stepSequence = new EmptyServiceSequence();
            }
        } else if (count == 32) {
            stepSequence = new MoveSequence();
        } else if (count == 12) {
            stepSequence = new RetrySequence();
        } else {
            // Any count other than 0, 12, 32 or 33, including negative values, ends up here.
            stepSequence = new EmptyWorkerSequence();
        }

        stepSequence.setTitles(titles);

        return stepSequence;
    }
}
