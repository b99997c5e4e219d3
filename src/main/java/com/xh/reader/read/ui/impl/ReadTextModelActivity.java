package com.xh.reader.read.ui.impl;

/**
 * Text form of the old article reader (articleType other than 2). It takes the same extras
 * (KEY_ARTICLE_ID, KEY_ARTICLE_URL, KEY_USER_CAN_TO_THANK), page, presenter and views as
 * ReadPictureModelActivity; as a text article, scrolling the page hides and shows the bars.
 */
public class ReadTextModelActivity extends ReadPictureModelActivity {

    @Override
    public boolean isArticleText() {
        return true;
    }
}
