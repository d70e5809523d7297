package com.vellaZa.Fragment.QandAModule.listeners;

/** The choices of the Q&A's filter popup, handed to the questions list. */
public interface OnFilterClickListener {
    void onPopularClick();

    void onRecentClick();

    void onClearClick();

    void onMyQuestionsClick();
}
