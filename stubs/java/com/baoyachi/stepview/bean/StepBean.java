// Stand-in for StepView's StepBean: a step's name and state (1 done, 0 current, -1 not yet).
package com.baoyachi.stepview.bean;

public class StepBean {
    public static final int STEP_UNDO = -1, STEP_CURRENT = 0, STEP_COMPLETED = 1;

    private final String name;
    private final int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
