/*
 * Declares no members, so it behaves exactly like its parent fragment class.
 */
package com.elnora.ydh.corp.fragment;

public class CreateOrderForGenerationOfOrderFragment extends CreateOrderForGenerationOfOrderFragmentWithCheck {
}
