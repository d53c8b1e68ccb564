/*
 * Reuses AgentDredgeAccountFragmentWithWebView unchanged under this name.
 */
package com.elnora.ydh.agents.fragment;

public class AgentDredgeAccountFragment extends AgentDredgeAccountFragmentWithWebView {
}
