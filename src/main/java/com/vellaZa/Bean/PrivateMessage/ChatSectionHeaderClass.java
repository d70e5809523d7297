/*
 * Groups one day's chat messages for a sectioned list: through the Section interface of the
 * sectionedrecyclerview library, its sectioned adapter reads the rows via getChildItems, while
 * getSectionText supplies the header text.
 */
package com.vellaZa.Bean.PrivateMessage;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

/** One day of a chat: its messages, under the day's text. */
public class ChatSectionHeaderClass implements Section<MessageRecord.MessageChat> {
    private final List<MessageRecord.MessageChat> childItems;
    private final String sectionText;

    public ChatSectionHeaderClass(List<MessageRecord.MessageChat> childItems, String sectionText) {
        // Keeps the caller's list, not a copy.
        this.childItems = childItems;
        this.sectionText = sectionText;
    }

    @Override
    public List<MessageRecord.MessageChat> getChildItems() {
        return childItems;
    }

    public String getSectionText() {
        return sectionText;
    }
}
