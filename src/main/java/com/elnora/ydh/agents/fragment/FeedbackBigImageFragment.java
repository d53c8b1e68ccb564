/*
 * A bare subclass that inherits all of its behavior from FeedbackBigImageFragmentWithCore.
 */
package com.elnora.ydh.agents.fragment;

public class FeedbackBigImageFragment extends FeedbackBigImageFragmentWithCore {
}
