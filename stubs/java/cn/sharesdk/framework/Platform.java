// Stand-in for ShareSDK's Platform: the share target, known by name.
package cn.sharesdk.framework;

public class Platform {
    /** Action code reported for a share. */
    public static final int SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
