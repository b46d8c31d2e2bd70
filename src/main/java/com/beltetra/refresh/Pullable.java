package com.beltetra.refresh;

/**
 * A view that tells a pull-to-refresh parent whether it may be pulled down or up now.
 */
public interface Pullable {
	/**
	 * The parent asks before it starts a pull. Answer for the current state.
	 */
	boolean canPullDown();

	boolean canPullUp();
}
