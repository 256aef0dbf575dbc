package com.app.base.search;

/**
 * An item shown as a tag in the search page's tag groups: its text and an optional icon.
 */
public interface ITag {
    String getTagText();

    String getTagIcon();
}
