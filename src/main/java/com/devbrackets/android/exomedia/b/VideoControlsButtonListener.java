package com.devbrackets.android.exomedia.b;

/**
 * Button clicks on the controls. A method returning true has handled the click itself.
 */
public interface VideoControlsButtonListener {
    boolean onPlayPauseClicked(boolean currentlyPlaying);

    boolean onPreviousClicked();

    boolean onNextClicked();

    boolean onRewindClicked();

    boolean onFastForwardClicked();

    boolean onBackClicked();

    boolean onLockClicked(boolean isLocked);

    boolean onExpandClicked(boolean isFull);

    void onEpisodeButtonClick();
}
