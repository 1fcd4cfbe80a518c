package ru.garnetix.legacy.listener;

/**
 * Callback с единичным результатом
 */
public interface TypeCallback {
    /**
     * The result is a boxed Integer, so implementations must allow null.
     */
    void onTypeEnd(Integer type);
}
