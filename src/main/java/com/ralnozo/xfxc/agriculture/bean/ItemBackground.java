package com.ralnozo.xfxc.agriculture.bean;

/**
 * Holds one int background value behind a getter and a setter; it reads 0 until set.
 */
public class ItemBackground {

    private int myBackGround;

    public int getMyBackGround() {
        return myBackGround;
    }

    public void setMyBackGround(int myBackGround) {
        this.myBackGround = myBackGround;
    }
}
