/*
 * Holds a page of invited partners, with joining_num and joined_num as string counts beside the
 * rows of list.
 */
package com.lorneria.linkconnect.bean.user;

import java.util.List;

/**
 * A page of invited partners, with the counts joining and joined.
 */
public class InviteRecordBean {

    private List<ListBean> list;
    /**
     * The two counts are kept apart from list, so they need not equal its size on one page.
     */
    private String joining_num;
    private String joined_num;

    public List<ListBean> getList() {
        return list;
    }

    public String getJoining_num() {
        return joining_num;
    }

    public String getJoined_num() {
        return joined_num;
    }

    /** countdown in seconds; join_step 1 to 3. */
    public static class ListBean {

        /**
         * countdown is a long and join_step an int, so both read 0 when absent. That 0 lies
         * outside the 1 to 3 range given for join_step.
         */
        private long countdown;
        private String name;
        private String avatar;
        private String join_time;
        private String money;
        private int join_step;

        public long getCountdown() {
            return countdown;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getJoin_time() {
            return join_time;
        }

        public String getMoney() {
            return money;
        }

        public int getJoin_step() {
            return join_step;
        }
    }
}
