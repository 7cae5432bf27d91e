/* Stand-in for Play Core's in-app review, which no registry here serves: a granted review flow. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
