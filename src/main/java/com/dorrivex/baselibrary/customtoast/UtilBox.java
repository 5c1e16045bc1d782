/*
 * Gives one shared UtilBox, built lazily, whose public want field holds the UtilWant made in the
 * private constructor.
 */
package com.dorrivex.baselibrary.customtoast;

/**
 * 写各种需要的方法
 * */
public class UtilBox {
    public UtilWant want;

    private UtilBox(){
        want = new UtilWant();
    }

    public static UtilBox getBox(){
        return UtilBoxHolder.mUtilBox;
    }
    /**
     * 单例的生成
     * */
    private static class UtilBoxHolder{
        private static final UtilBox mUtilBox = new UtilBox();
    }


    /**
     * 初始化所有的参数
     * */
    public void initBox(){
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }



}
