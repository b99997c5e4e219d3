package com.xh.reader.myclass.bean;

/**
 * An initial letter and the list position where its students start.
 */
public class LetterNavigationBean {
    private char letter;
    private int position;

    public LetterNavigationBean(char letter, int position) {
        this.letter = letter;
        this.position = position;
    }

    public char getLetter() {
        return letter;
    }

    public int getPosition() {
        return position;
    }
}
