/*
 * Declares an empty class with no members or behavior.
 */
package ru.garnetix.legacy

class Test
